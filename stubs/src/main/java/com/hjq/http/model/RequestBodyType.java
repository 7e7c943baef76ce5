/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.model;

import com.hjq.http.config.IRequestBodyStrategy;

/** JSON: the fields as one JSON object. FORM: url-encoded form. Either becomes multipart when a field holds a File. */
public enum RequestBodyType implements IRequestBodyStrategy {
    JSON, FORM
}
