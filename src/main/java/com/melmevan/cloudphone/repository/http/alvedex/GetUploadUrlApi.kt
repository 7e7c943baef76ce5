package com.melmevan.cloudphone.repository.http.alvedex

/**
 * 获取上传的url
 */
class GetUploadUrlApi(val params: PhoneOperatorParams) : BasePhoneActionApi() {
    val action = "GetCpfsUrl"

    /**
     * WebFsUrl must match the GetCpfsUrl response key exactly.
     */
    data class Bean(val WebFsUrl: String)
}
