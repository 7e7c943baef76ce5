/*
 * Describes a file upload. The url and token build the address, and the file field is sent in a
 * form body.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.hjq.http.annotation.HttpIgnore
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestBodyStrategy
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.FileContentResolver
import com.hjq.http.model.RequestBodyType

class UploadFileApi(
    @HttpIgnore val url: String,
    @HttpIgnore val token: String
) : IRequestApi, IRequestServer {
    /**
     * The trailing slash lets the api path join after the host.
     */
    override fun getHost(): String? =  "$url/"

    override fun getApi(): String?=  "cp/fs/upload?token=$token"

    /**
     * Must be set before sending, or reading it throws.
     */
    lateinit var file: FileContentResolver

    override fun getBodyType(): IRequestBodyStrategy?= RequestBodyType.FORM
}
