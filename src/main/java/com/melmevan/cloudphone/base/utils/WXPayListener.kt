/*
 * Callback that PayHelper.notifyWxPayResult invokes with the WeChat payment code and message.
 */
package com.melmevan.cloudphone.base.utils

interface WXPayListener {
    fun payResult(code: Int, msg: String?)
}
