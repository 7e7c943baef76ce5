/*
 * Handles a tap on an installed app in the bottom dialog by closing the dialog, then uploading the
 * app's file if it has a path.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.base.dialog.RVBottomDialog
import com.melmevan.cloudphone.ui.adapter.dialog.UserApp
import com.blankj.utilcode.util.UriUtils
import java.io.File

internal class ShowInstalledAppClickListener(
    private val bottomDialog: RVBottomDialog,
    private val activity: CloudStorageActivity
) : (UserApp) -> Unit {
    override fun invoke(app: UserApp) {
        bottomDialog.dismiss()
        app.app.path?.let {
            // A null or empty path uploads nothing.
            if (it.isNotEmpty()) {
                val uri = UriUtils.file2Uri(File(it))
                activity.uploadFile(uri)
            }
        }
    }
}
