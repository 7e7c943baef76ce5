/*
 * Carries the fields of a phone file record, and isUpdate picks which endpoint path getApi
 * returns. The nested Bean holds only an id.
 */
package com.melmevan.cloudphone.repository.http

import com.google.gson.annotations.Expose

data class PhoneFileMakeApi(
    @field:Expose(deserialize = false, serialize = false)
    val isUpdate: Boolean = false,

    val id: String? = null,
    val name: String,
    val size: Long,
    val fileId: String,
    val apkName: String? = null,
    val appName: String? = null,
    val versionName: String? = null,
    val versionCode: Long? = null,
    val packageName: String? = null,
    val icon: String? = null,
    val region: String,
    val canInstall: Boolean = true,
    val status: Boolean = true,
) : BaseTimestampsApi() {

    /**
     * isUpdate defaults to false, so the path is phone/file/make unless a caller sets it to true.
     */
    override fun getApi(): String = if (isUpdate) {
        "phone/file/update"
    } else {
        "phone/file/make"
    }

    data class Bean(
        val id: String,
    )

}
