/*
 * Request that carries the AddUserApp action and its params to the phone/action path.
 */
package com.melmevan.cloudphone.repository.http.alvedex

/**
 * 添加用户APP
 */
class AddUserApp(val params: UploadFileXJData) : BasePhoneActionApi() {
    val action = "AddUserApp"
}
