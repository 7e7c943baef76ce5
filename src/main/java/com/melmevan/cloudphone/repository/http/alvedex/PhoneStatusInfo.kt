package com.melmevan.cloudphone.repository.http.alvedex

/**
 * ConnectStatus is an unchecked string, not an enum.
 */
data class PhoneStatusInfo(
    val Id: String,
    val ConnectStatus: String
)
