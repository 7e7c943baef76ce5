/*
 * Holds the server's record of an uploaded file and its app details, read by Gson from PascalCase
 * keys.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.google.gson.annotations.SerializedName

data class UploadFileXJData(
    @SerializedName("FileId") val fileId: String,
   @SerializedName("FileSize") val fileSize: Long = 0,
    @SerializedName("VersionCode") val versionCode: Long?=null,
    @SerializedName("PackageName") val packageName: String?= null,
    val AppSize: Long?= null,
    @SerializedName("VersionName") val versionName: String?=null,
    @SerializedName("ApkName") val apkName: String? = null,
    @SerializedName("AppName") val appName: String? = null,
    @SerializedName("IconBase64") val iconBase64: String?= null
){
    /**
     * Declared outside the constructor, so region is left out of equals, hashCode, toString and
     * copy, and is set after construction.
     */
    @SerializedName("Region") var region: String? = null
}
