/*
 * Builds file paths under the app's external cache directory. setContext must run before any
 * getter, or the lateinit field throws.
 */
package com.melmevan.cloudphone.base.utils

import android.content.Context
import java.io.File

object FilePath {
    private lateinit var context: Context

    fun setContext(context:Context){
        this.context = context
    }

    fun phoneSnapshotDir():File{
        // Only a path is built here; no directory is created.
        return File(context.externalCacheDir, "ScreenShot")
    }

    fun tmpApkFile():File{
        return File(context.externalCacheDir, "TmpFile")
    }

    fun appUpdateFile():File{
        return File(context.externalCacheDir, "ApkUpdate")
    }
}
