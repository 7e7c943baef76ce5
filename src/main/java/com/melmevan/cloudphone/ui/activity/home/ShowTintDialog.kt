/*
 * Shows the dialog of the given WaitDialog builder and configures nothing.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.dialog.WaitDialog

internal fun showTintDialog(tintDialog: WaitDialog.Builder) {
    tintDialog.show()
}
