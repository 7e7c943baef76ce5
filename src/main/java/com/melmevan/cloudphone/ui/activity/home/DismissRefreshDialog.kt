/*
 * Closes a refresh wait dialog, then shows the common_refreshed string as a short toast.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.blankj.utilcode.util.ToastUtils

internal fun dismissRefreshDialog(dialog: WaitDialog.Builder) {
    dialog.dismiss()
    ToastUtils.showShort(R.string.common_refreshed)
}
