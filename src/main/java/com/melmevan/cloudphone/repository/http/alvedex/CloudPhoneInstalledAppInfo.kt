/*
 * Installed-app record; AppId and AppName map to camel-case properties, other fields keep their
 * JSON names.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CloudPhoneInstalledAppInfo(
    @SerializedName("AppId") val appId: String,
    val ApkName: String,
    @SerializedName("AppName") val appName: String,
    val CloudPhoneId: String,
    val UpdateTime: Long,
    val IsAdmin: Int,
    val VersionName: String,
    val AppSize: Long,
    val CreateTime: Long,
    val PackageName: String
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    @Expose(serialize = true, deserialize = false)
    var isSelect = false
}
