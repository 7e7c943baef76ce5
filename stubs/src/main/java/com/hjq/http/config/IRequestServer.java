/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.config;

/** Where requests go and how their body is written. An api object that implements it overrides the configured server. */
public interface IRequestServer {

    /** Base URL; the api path is appended to it as is. */
    String getHost();

    IRequestBodyStrategy getBodyType();
}
