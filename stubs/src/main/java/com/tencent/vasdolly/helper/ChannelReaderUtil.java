/* Stand-in for VasDolly's channel reader (com.tencent.vasdolly; not served by any registry): only the members this app calls. */
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/** Reads the channel the installed APK carries, here taken to be the APK's ZIP comment. */
public final class ChannelReaderUtil {

    private ChannelReaderUtil() {
    }

    /** The channel, or null when the APK is not found or carries none. */
    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null || !new File(apk).isFile()) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return comment == null || comment.trim().isEmpty() ? null : comment.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
