/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.config;

/** How a request body is written; see {@link com.hjq.http.model.RequestBodyType}. */
public interface IRequestBodyStrategy {
}
