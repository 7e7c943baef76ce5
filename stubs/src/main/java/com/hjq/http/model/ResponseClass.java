/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.model;

/** Subclassed (often anonymously) so that its generic superclass names the result type of execute(). */
public abstract class ResponseClass<T> {
}
