/*
 * Error path: closes the given wait dialog, then shows a fixed message as a short toast.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.blankj.utilcode.util.ToastUtils

suspend fun CloudPhoneFragment.showUninstallAppsFailure(
    waitDialog: WaitDialog.Builder
) {
    waitDialog.dismiss()
    ToastUtils.showShort("无法获取该手机已安装的app")
}
