/*
 * Error path: closes the given wait dialog, then shows the pay_continue_get_plan_error string as a
 * short toast.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.blankj.utilcode.util.ToastUtils

suspend fun CloudPhoneFragment.showContinueDialogFailure(tintDialog: WaitDialog.Builder) {
    tintDialog.dismiss()
    ToastUtils.showShort(R.string.pay_continue_get_plan_error)
}
