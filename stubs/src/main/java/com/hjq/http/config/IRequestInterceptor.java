/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.config;

import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;

/** Sees every request's body fields before it is sent and may add headers (or params). */
public interface IRequestInterceptor {

    void interceptArguments(HttpRequest<?> httpRequest, HttpParams params, HttpHeaders headers);
}
