package com.melmevan.cloudphone.base.other

import com.hjq.toast.IToastInterceptor
import timber.log.Timber

/**
 * Writes every toast text to the log; no toast is dropped.
 */
class ToastLogInterceptor : IToastInterceptor {

    override fun intercept(text: CharSequence): Boolean {
        Timber.tag("ToastUtils").i(text.toString())
        return false
    }
}
