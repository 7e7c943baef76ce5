/*
 * Parses each file's icon, then on the main thread fills the adapter and the storage display from
 * the list.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.repository.entity.CloudApkFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CloudStorageActivity.loadApks(apks: MutableList<CloudApkFile>) {
    apks.forEach{
        it.parseIcon(resources)
    }
    withContext(Dispatchers.Main) {
        if (apks.isEmpty()) {
            // An empty reload clears the list too, e.g. after the last file was deleted.
            adapter.setList(apks)
            views?.tvStorageSized?.text = "0.0MB"
            views?.progress?.progress = 0
        } else {
            // Sums each file's size, e.g. sizes 1000 and 2500 give 3500 for calcTotalSize.
            var realTotalSize = 0L
            apks.forEach {
                realTotalSize += it.size
            }
            calcTotalSize(realTotalSize)
            adapter.setList(apks)
        }
        // Runs on both branches so the view state matches the new list.
        showView()
        adapter.notifyDataSetChanged()
    }
}
