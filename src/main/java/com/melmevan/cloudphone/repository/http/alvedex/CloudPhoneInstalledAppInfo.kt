package com.melmevan.cloudphone.repository.http.alvedex

import com.google.gson.annotations.Expose

/**
 * Property names mirror the response JSON keys, capitals included, so renaming breaks parsing.
 */
data class CloudPhoneInstalledAppInfo(
    val AppId: String,
    val ApkName: String,
    val AppName: String,
    val CloudPhoneId: String,
    val UpdateTime: Long,
    val IsAdmin: Int,
    val VersionName: String,
    val AppSize: Long,
    val CreateTime: Long,
    val PackageName: String
) {
    /**
     * Local selection flag, not a server field; Expose marks it serialize-only.
     */
    @Expose(serialize = true, deserialize = false)
    var isSelect = false
}
