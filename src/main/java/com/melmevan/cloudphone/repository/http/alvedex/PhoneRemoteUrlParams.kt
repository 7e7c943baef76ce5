/*
 * Page URL request; defaults give a 30-minute duration, no auto-disconnect, and a full rather than
 * short address.
 */
package com.melmevan.cloudphone.repository.http.alvedex

data class PhoneRemoteUrlParams(
    val Region: String,
    val Id: String,
    val Duration: Int = 30, // 分钟
    val AutoDisconnect: Boolean = false, // 自动断开
    val isShortUrl: Boolean = false // 是否获取短地址
)
