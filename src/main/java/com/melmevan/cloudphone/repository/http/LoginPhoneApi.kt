/*
 * A phone login request carrying the number, the code and the request id.
 */
package com.melmevan.cloudphone.repository.http

class LoginPhoneApi(val phone: String, val code: String, val requestId: String) : BaseTimestampsApi() {
    override fun getApi(): String {
        return "user/login/phone"
    }
}
