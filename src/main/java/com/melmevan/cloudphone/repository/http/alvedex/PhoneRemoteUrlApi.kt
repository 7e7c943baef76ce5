/*
 * Request for GetPhonePageUrl on one phone, whose Bean reads the returned address from the Url
 * key.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.google.gson.annotations.SerializedName

class PhoneRemoteUrlApi(val params: PhoneRemoteUrlParams): BasePhoneActionApi() {
    val action: String = "GetPhonePageUrl"

    data class Bean(
        @SerializedName("Url") val url: String
    )
}
