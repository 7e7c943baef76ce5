/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

/** Turns responses into results and failures into the exception the caller gets. */
public interface IRequestHandler {

    /**
     * Called off the main thread with the server's response (any HTTP code); returns the result of
     * the given type. The response is closed afterwards. Whatever it throws goes to requestFail.
     */
    Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;

    /** Called off the main thread for any failure; returns the exception handed to the caller. */
    Exception requestFail(HttpRequest<?> httpRequest, Exception e);
}
