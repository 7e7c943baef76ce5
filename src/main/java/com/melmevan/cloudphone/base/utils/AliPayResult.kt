/*
 * Holds the three string fields of a payment result, each empty by default.
 */
package com.melmevan.cloudphone.base.utils

data class AliPayResult(
    var resultStatus: String = "",
    var result: String = "",
    var memo: String = ""
)
