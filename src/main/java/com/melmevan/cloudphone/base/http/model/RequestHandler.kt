/*
 * Every completed response passes through requestSuccess. A non-2xx status, a missing body and
 * unparseable JSON each become an IOException with a localized message. requestFail then turns
 * timeouts and connection errors into readable IOExceptions and passes TokenException through
 * unchanged. Callers can therefore tell an expired login apart from network trouble.
 */
package com.melmevan.cloudphone.base.http.model

import android.app.Application
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.exception.TokenException
import com.google.gson.JsonSyntaxException
import com.hjq.gson.factory.GsonFactory
import com.hjq.http.config.IRequestHandler
import com.hjq.http.request.HttpRequest
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns a response body into the requested type with the shared Gson. A main-API envelope whose
 * code says the login token is missing or expired ends the request with TokenException.
 */
class RequestHandler(private val application: Application) : IRequestHandler {

    override fun requestSuccess(httpRequest: HttpRequest<*>?, response: Response, type: Type): Any? {
        if (!response.isSuccessful) {
            // isSuccessful means a status from 200 to 299. A 404, for example, gives the error
            // string followed by " 404".
            throw IOException(application.getString(R.string.http_response_error) + " " + response.code)
        }
        val text = response.body?.string()
            ?: throw IOException(application.getString(R.string.http_response_null_body))
        val result: Any? = try {
            // The body is parsed straight into the requested type, so only an HttpData envelope is
            // checked for the token code below.
            GsonFactory.getSingletonGson().fromJson<Any>(text, type)
        } catch (e: JsonSyntaxException) {
            throw IOException(application.getString(R.string.http_data_explain_error), e)
        }
        if (result is HttpData<*> && result.isTokenFailure) {
            // For example, code 1001 with message null and msg "x" gives TokenException("x"). If
            // both are null, the app's token error string is used.
            throw TokenException(result.message ?: application.getString(R.string.http_token_error))
        }
        return result
    }

    override fun requestFail(httpRequest: HttpRequest<*>?, e: Exception): Exception {
        // Any other exception is returned as it came in.
        return when (e) {
            is TokenException -> e
            is SocketTimeoutException -> IOException(application.getString(R.string.http_server_out_time), e)
            is UnknownHostException, is ConnectException ->
                IOException(application.getString(R.string.http_network_error), e)
            else -> e
        }
    }
}
