/*
 * Requests the GetUploadToken action with phone params; Bean reads the Token key into token.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.google.gson.annotations.SerializedName

/**
 * 获取上传token
 */
class GetUploadTokenApi(val params: PhoneOperatorParams) : BasePhoneActionApi() {
    val action = "GetUploadToken"

    data class Bean(@SerializedName("Token") val token: String)
}
