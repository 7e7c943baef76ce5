/*
 * Generic response wrapper with a numeric code, an optional message, and an optional payload read
 * from the ResponseData key into T.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.google.gson.annotations.SerializedName

data class HttpXJData<T> (
    val ResponseCode: Long,
    val ResponseMsg: String? = null,
    @SerializedName("ResponseData") val responseData: T? = null
)
