/*
 * Callback for dialogs: onConfirm must be implemented, while onCancel does nothing by default.
 */
package com.melmevan.cloudphone.base.dialog

import com.open.baselib.BaseDialog

interface CommonOnListener{
    fun onConfirm(dialog: BaseDialog)
    fun onCancel(dialog: BaseDialog) {}
}
