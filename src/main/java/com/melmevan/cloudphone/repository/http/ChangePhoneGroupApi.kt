/*
 * Moves the listed phones from fromGroup to toGroup via phone/group/move/phone.
 */
package com.melmevan.cloudphone.repository.http

class ChangePhoneGroupApi(val phone: List<String>, val fromGroup: String, val toGroup: String) : BaseTimestampsApi() {
    override fun getApi() = "phone/group/move/phone"
}
