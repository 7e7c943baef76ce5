package com.melmevan.cloudphone.repository.http.alvedex

class PhoneRemoteUrlApi(val params: PhoneRemoteUrlParams): BasePhoneActionApi() {
    override val action: String = "GetPhonePageUrl"

    /**
     * Url is the only reply field read for this action.
     */
    data class Bean(
        val Url: String
    )
}
