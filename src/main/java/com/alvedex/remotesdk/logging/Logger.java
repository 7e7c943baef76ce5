/*
 * Process-wide SDK logger with one shared instance. Every write goes through the synchronized
 * log(), which applies separate logcat and file levels and shares the open writer and current file
 * under the instance lock. The file writer is opened lazily on the first line that reaches the
 * file and reopened after each roll. Calling init closes the current file, so the next write opens
 * sdk.log under the new config's directory.
 */
package com.alvedex.remotesdk.logging;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Process-wide SDK logger. Messages with arguments are formatted printf-style ("%s"); a message
 * whose pattern does not fit its arguments is logged with the arguments appended. Lines go to
 * logcat under "RemoteSdk" and, once init() enables it, to rolling files sdk.log, sdk.1.log ...
 * in the configured directory. Levels are android.util.Log's (2 = VERBOSE ... 6 = ERROR).
 */
public class Logger {
    private static final String TAG = "RemoteSdk";
    private static Logger instance;

    private LoggerConfig config = new LoggerConfig();
    private Writer writer;
    private File file;

    public static Logger getInstance() {
        // Locking on the class object makes concurrent first callers get the same instance.
        synchronized (Logger.class) {
            if (instance == null) {
                instance = new Logger();
            }
            return instance;
        }
    }

    public synchronized void init(Context context, LoggerConfig config) {
        // The old writer is closed before the config is swapped, so the next writeFile opens a
        // file in the new logDir rather than appending to the old one.
        closeFile();
        this.config = config;
    }

    public void verbose(String message) {
        log(Log.VERBOSE, message);
    }

    public void debug(String format, Object... args) {
        // Only debug and error run the text through format; verbose, info and warn print a "%"
        // literally.
        log(Log.DEBUG, format(format, args));
    }

    /** Logs an informational message as it is. */
    public void info(String message) {
        log(Log.INFO, message);
    }

    public void warn(String message) {
        log(Log.WARN, message);
    }

    public void error(String format, Object... args) {
        log(Log.ERROR, format(format, args));
    }

    public void logException(Throwable throwable) {
        log(Log.ERROR, Log.getStackTraceString(throwable));
    }

    private static String format(String format, Object... args) {
        // With no arguments the pattern is returned untouched, so error("100%") logs "100%" and
        // does not throw.
        if (args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            // For example, format("id %d", "abc") fails the conversion and yields "id %d [abc]".
            return format + " " + Arrays.toString(args);
        }
    }

    private synchronized void log(int level, String text) {
        // valueOf turns a null message into the text "null" rather than failing.
        String message = String.valueOf(text);
        if (level >= config.level) {
            Log.println(level, TAG, message);
        }
        if (config.saveToFile && level >= config.fileLevel && config.logDir != null) {
            // The level letter is taken by offset from VERBOSE: ERROR 6 - 2 = 4 picks 'E', and
            // DEBUG 3 - 2 = 1 picks 'D'.
            writeFile("VDIWE".charAt(level - Log.VERBOSE), message);
        }
    }

    /** A file write that fails turns file output off, so logging never throws. */
    private void writeFile(char level, String message) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + level + "/" + Thread.currentThread().getName() + ": " + message + "\n";
        try {
            if (writer == null) {
                File dir = new File(config.logDir);
                // mkdirs runs only when the directory is missing, and the write fails only if
                // creation fails.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                file = new File(dir, name(0));
                // The file is opened in append mode, so a new process continues the existing
                // sdk.log.
                writer = new BufferedWriter(new FileWriter(file, true), config.maxBufferSize);
            }
            // file.length() sees only flushed bytes, and the flush after every line keeps it
            // current. For example, with maxFileSize 1048576, a file at 1048500 and a
            // 100-character line, the files roll before the line is written.
            if (file.length() + line.length() > config.maxFileSize) {
                closeFile();
                rollFiles();
                // file still names sdk.log, which rollFiles has just renamed away, so this opens a
                // fresh, empty sdk.log.
                writer = new BufferedWriter(new FileWriter(file, true), config.maxBufferSize);
            }
            writer.write(line);
            writer.flush();
        } catch (IOException e) {
            // This disables file output on the current config only; a later init with another
            // config can turn it back on.
            config.saveToFile = false;
            Log.e(TAG, "log file disabled", e);
        }
    }

    /** sdk.log becomes sdk.1.log, sdk.1.log becomes sdk.2.log ...; the oldest beyond the count goes. */
    private void rollFiles() {
        // With maxFileCount 3, this deletes sdk.2.log, then the loop renames sdk.1.log to
        // sdk.2.log and sdk.log to sdk.1.log. With the default count of 1, sdk.log is deleted and
        // the loop never runs.
        new File(file.getParentFile(), name(config.maxFileCount - 1)).delete();
        for (int i = config.maxFileCount - 2; i >= 0; i--) {
            new File(file.getParentFile(), name(i)).renameTo(new File(file.getParentFile(), name(i + 1)));
        }
    }

    private static String name(int index) {
        return index == 0 ? "sdk.log" : "sdk." + index + ".log";
    }

    private void closeFile() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            // Cleared so the next writeFile reopens the file.
            writer = null;
        }
    }

    /**
     * Logcat level, file output switch, file level, directory, size of one file in bytes, number
     * of files kept and write buffer size in characters.
     */
    public static class LoggerConfig {
        /**
         * Defaults: logcat shows every level, file output is off, one file of 1 MiB is kept, and
         * writes use an 8192-character buffer.
         */
        int level = Log.VERBOSE;
        boolean saveToFile;
        int fileLevel = Log.VERBOSE;
        String logDir;
        long maxFileSize = 1024 * 1024;
        int maxFileCount = 1;
        int maxBufferSize = 8192;

        /**
         * Each setter returns this so calls can be chained before passing the config to init.
         */
        public LoggerConfig setLevel(int level) {
            this.level = level;
            return this;
        }

        public LoggerConfig setSaveToFile(boolean saveToFile) {
            this.saveToFile = saveToFile;
            return this;
        }

        public LoggerConfig setFileLevel(int fileLevel) {
            this.fileLevel = fileLevel;
            return this;
        }

        public LoggerConfig setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        public LoggerConfig setMaxFileSize(long maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public LoggerConfig setMaxFileCount(int maxFileCount) {
            this.maxFileCount = maxFileCount;
            return this;
        }

        public LoggerConfig setMaxBufferSize(int maxBufferSize) {
            this.maxBufferSize = maxBufferSize;
            return this;
        }
    }
}
