/*
 * Direct request to cloudPhone/cmd/getConnectStatus that sends the Ids list in the JSON body
 * beside RToken; Bean reads StatusInfos into PhoneStatusInfo items.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.google.gson.annotations.SerializedName

class GetPhoneConnectStatusApi(url: String, signature: String, RToken: String,
                               val Ids: List<String>) :
    BaseDirectPhoneOperatorApi(url, signature, "cloudPhone/cmd/getConnectStatus", RToken, "") {
    data class Bean(@SerializedName("StatusInfos") val statusInfos: List<PhoneStatusInfo>)
}
