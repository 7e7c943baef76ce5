/*
 * Closes the given wait dialog and does nothing else.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.dialog.WaitDialog

internal fun dismissWaitDialog(waitDialog: WaitDialog.Builder) {
    waitDialog.dismiss()
}
