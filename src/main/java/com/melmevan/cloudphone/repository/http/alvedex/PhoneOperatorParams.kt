/*
 * A region plus the phone Ids passed to PhoneOperatorApi for a signature request.
 */
package com.melmevan.cloudphone.repository.http.alvedex

data class PhoneOperatorParams(
    val Region: String,
    val Ids: List<String>
)
