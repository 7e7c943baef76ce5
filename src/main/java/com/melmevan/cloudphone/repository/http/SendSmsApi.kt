/*
 * Names the user/sms endpoint for a request carrying a phone string; Bean holds a nullable
 * requestId.
 */
package com.melmevan.cloudphone.repository.http

class SendSmsApi(val phone: String) : BaseTimestampsApi() {

    override fun getApi(): String = "user/sms"

    data class Bean(
        val requestId: String?,
    )

}
