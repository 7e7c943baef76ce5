/*
 * Names the phone/make endpoint for a request carrying a group string and a plan string.
 */
package com.melmevan.cloudphone.repository.http

class TestMakePhoneApi(val group: String, val plan: String) : BaseTimestampsApi() {

    override fun getApi(): String = "phone/make"
}
