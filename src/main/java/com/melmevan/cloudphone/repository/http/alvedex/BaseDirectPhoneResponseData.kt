/*
 * Response envelope; the private fields are filled by deserialization and read through the
 * getters.
 */
package com.melmevan.cloudphone.repository.http.alvedex

class BaseDirectPhoneResponseData<T> {
    val isRequestSuccess: Boolean
        get() = ResponseCode == 100000L
    val message: String?
        get() = ResponseMsg

    /**
     * Stays 0 if absent, so isRequestSuccess is then false.
     */
    private var ResponseCode: Long = 0

    /**
     * 获取实体类数据
     */
    val data: T?
        get() = ResponseData
    private var ResponseMsg: String? = null
    private var ResponseData: T? = null
}
