/*
 * Base for requests sent straight to a phone server, with a JSON body.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.hjq.http.annotation.HttpIgnore
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestBodyStrategy
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.RequestBodyType

open class BaseDirectPhoneOperatorApi(
    @HttpIgnore val url: String, @HttpIgnore val signature: String,
    @HttpIgnore val action: String, val RToken: String, val Id: String,
) : IRequestServer,
    IRequestApi {
    override fun getHost(): String {
        return "$url/"
    }

    override fun getApi(): String {
        return "$action?Signature=${signature}"
    }

    override fun getBodyType(): IRequestBodyStrategy {
        return RequestBodyType.JSON
    }
}
