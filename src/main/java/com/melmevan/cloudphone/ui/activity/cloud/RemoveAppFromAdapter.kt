/*
 * Removes the adapter row with the same fileId as the given file, then refreshes the view state.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.repository.entity.CloudApkFile

fun CloudStorageActivity.removeAppFromAdapter(apk: CloudApkFile) {
    val index = adapter.data.indexOfFirst {
        it.fileId == apk.fileId
    }
    adapter.removeAt(index)
    showView()
}
