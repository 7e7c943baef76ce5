/*
 * Direct request to cloudPhone/cmd/screenShot for one phone Id; Bean exposes the Img field as a
 * string.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.google.gson.annotations.SerializedName

class GetPhoneSnapshotApi(url: String, signature: String, RToken: String, Id: String) :
    BaseDirectPhoneOperatorApi(url, signature, "cloudPhone/cmd/screenShot", RToken, Id) {
    data class Bean(@SerializedName("Img") val img: String)
}
