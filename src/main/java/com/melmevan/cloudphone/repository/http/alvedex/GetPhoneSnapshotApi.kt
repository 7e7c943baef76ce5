package com.melmevan.cloudphone.repository.http.alvedex

/**
 * Goes to the phone host directly, not phone/action; Id picks one phone.
 */
class GetPhoneSnapshotApi(url: String, signature: String, RToken: String, Id: String) :
    BaseDirectPhoneOperatorApi(url, signature, "cloudPhone/cmd/screenShot", RToken, Id) {
    data class Bean(val Img: String)
}
