package com.melmevan.cloudphone.base.http.model

import com.melmevan.cloudphone.base.config.AppConfig
import com.hjq.http.config.IRequestBodyStrategy
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.RequestBodyType

/**
 * The main API: every request goes to AppConfig.hostUrl with a JSON body.
 */
class RequestServer : IRequestServer {

    override fun getHost(): String {
        return AppConfig.hostUrl
    }

    override fun getBodyType(): IRequestBodyStrategy {
        return RequestBodyType.JSON
    }
}
