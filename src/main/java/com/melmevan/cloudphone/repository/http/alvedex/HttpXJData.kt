package com.melmevan.cloudphone.repository.http.alvedex

/**
 * ResponseMsg and ResponseData default to null, so callers must handle a reply that lacks them.
 */
data class HttpXJData<T> (
    val ResponseCode: Long,
    val ResponseMsg: String? = null,
    val ResponseData: T? = null
)
