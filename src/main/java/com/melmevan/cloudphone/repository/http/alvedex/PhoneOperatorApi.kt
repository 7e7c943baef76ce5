/*
 * Request for GetCmdApiSignature over a region and a list of phone Ids.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.google.gson.annotations.SerializedName

class PhoneOperatorApi(val params: PhoneOperatorParams): BasePhoneActionApi() {
    val action: String = "GetCmdApiSignature"


    /**
     * Response body: maps the capitalized Signature, RToken and ApiUrl keys onto camelCase
     * properties.
     */
    data class Bean(
        @SerializedName("Signature") val signature: String,
        @SerializedName("RToken") val rToken: String,
        @SerializedName("ApiUrl") val apiUrl: String
    )
}
