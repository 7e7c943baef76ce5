package com.melmevan.cloudphone.repository.http.alvedex

class GetPhoneConnectStatusApi(url: String, signature: String, RToken: String,
                               val Ids: List<String>) :
    BaseDirectPhoneOperatorApi(url, signature, "cloudPhone/cmd/getConnectStatus", RToken, "") {
    data class Bean(val StatusInfos: List<PhoneStatusInfo>)
}
