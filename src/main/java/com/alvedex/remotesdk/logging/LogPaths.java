package com.alvedex.remotesdk.logging;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps its log files. appContext must be set before getLogDir is called.
 */
public class LogPaths {
    public static Context appContext;

    /** The app's external "log" files folder, or internal files/log when no external storage is mounted. */
    public static String getLogDir() {
        File dir = appContext.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(appContext.getFilesDir(), "log");
        }
        return dir.getAbsolutePath();
    }
}
