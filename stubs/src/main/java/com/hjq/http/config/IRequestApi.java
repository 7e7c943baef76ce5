/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.config;

/** A request: its fields (except @HttpIgnore ones) are the body, getApi() the path after the host. */
public interface IRequestApi {

    String getApi();
}
