/*
 * Shared holder for an application Context; setup must run before appContext is read, or the
 * lateinit access throws.
 */
package com.melmevan.cloudphone.base.task.file

import android.content.Context

class FileUploadHelper {
    lateinit var appContext : Context
    fun setup(context: Context) {
        appContext = context.applicationContext
    }

    companion object {
        val instance = FileUploadHelper()
    }
}
