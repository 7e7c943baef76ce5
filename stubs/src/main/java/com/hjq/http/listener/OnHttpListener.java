/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.listener;

import okhttp3.Call;

/** Result of request(listener); every method runs on the main thread. */
public interface OnHttpListener<T> {

    default void onHttpStart(Call call) {
    }

    void onHttpSuccess(T result);

    void onHttpFail(Throwable e);

    default void onHttpEnd(Call call) {
    }
}
