/*
 * Requests the ListCloudPhoneApp action; Bean reads the response's List key into
 * CloudPhoneInstalledAppInfo items.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.google.gson.annotations.SerializedName

/**
 * 获取已安装app列表
 */
class FetchCloudPhoneInstalledAppApi(val params: PhoneOperatorParams) : BasePhoneActionApi() {
    val action = "ListCloudPhoneApp"

    data class Bean(@SerializedName("List") val list: List<CloudPhoneInstalledAppInfo>)
}
