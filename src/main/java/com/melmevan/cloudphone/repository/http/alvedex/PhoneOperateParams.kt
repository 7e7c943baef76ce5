/*
 * Payload applying one Operate string to a list of region/Id phone entries, shared by the restart
 * and restore requests.
 */
package com.melmevan.cloudphone.repository.http.alvedex

data class PhoneOperateParams(
    val Operate: String,
    val CloudPhones: List<PhoneOperateInfo>
)
