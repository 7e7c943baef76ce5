/*
 * Gives implementers toast shortcuts that pass a resource id, text or any value straight to
 * ToastUtils.show.
 */
package com.melmevan.cloudphone.base.action

import com.hjq.toast.ToastUtils

interface ToastAction {
    fun toast(id: Int) {
        ToastUtils.show(id)
    }

    fun toast(text: CharSequence?) {
        ToastUtils.show(text)
    }

    fun toast(value: Any?) {
        ToastUtils.show(value)
    }
}
