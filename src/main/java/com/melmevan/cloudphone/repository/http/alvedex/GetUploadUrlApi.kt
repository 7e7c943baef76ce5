/*
 * Requests the GetCpfsUrl action with phone params; Bean reads the WebFsUrl key into webFsUrl.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.google.gson.annotations.SerializedName

/**
 * 获取上传的url
 */
class GetUploadUrlApi(val params: PhoneOperatorParams) : BasePhoneActionApi() {
    val action = "GetCpfsUrl"

    data class Bean(@SerializedName("WebFsUrl") val webFsUrl: String)
}
