package com.melmevan.cloudphone.repository.http.alvedex

data class UploadFileXJData(
    val FileId: String,
   val FileSize: Long = 0,
    val VersionCode: Long?=null,
    val PackageName: String?= null,
    val AppSize: Long?= null,
    val VersionName: String?=null,
    val ApkName: String? = null,
    val AppName: String? = null,
    val IconBase64: String?= null
){
    /**
     * Region sits outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var Region: String? = null
}
