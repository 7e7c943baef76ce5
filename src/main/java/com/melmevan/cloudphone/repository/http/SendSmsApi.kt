package com.melmevan.cloudphone.repository.http

class SendSmsApi(val phone: String) : BaseTimestampsApi() {

    override val api: String get() = "user/sms"

    /**
     * requestId is nullable, so a response may omit it.
     */
    data class Bean(
        val requestId: String?,
    )

}
