/*
 * Shows the given wait dialog from a suspending context on the activity.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import com.melmevan.cloudphone.base.dialog.WaitDialog

suspend fun CloudStorageActivity.showTintDialog(tintDialog: WaitDialog.Builder) {
    tintDialog.show()
}
