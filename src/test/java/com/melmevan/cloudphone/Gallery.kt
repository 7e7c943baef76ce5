package com.melmevan.cloudphone

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/** The device's photo album (media store) as far as an app saves into it: an inserted row, then its bytes. */
class Gallery : ContentProvider() {
    val saved = mutableListOf<File>()
    /** A full album takes no picture: the insert answers null. */
    var full = false

    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (full) return null
        saved += File(context!!.cacheDir, values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        return ContentUris.withAppendedId(uri, saved.size.toLong())
    }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(saved[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null
}
