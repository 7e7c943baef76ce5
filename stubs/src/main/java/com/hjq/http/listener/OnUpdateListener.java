/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.listener;

/** An OnHttpListener that is also told how much of the request body has been sent. */
public interface OnUpdateListener<T> extends OnHttpListener<T> {

    /** Percent of the body sent, 0..100. */
    void onUpdateProgressChange(int progress);

    void onUpdateSuccess(T result);

    void onUpdateFail(Throwable throwable);

    @Override
    default void onHttpSuccess(T result) {
        onUpdateSuccess(result);
    }

    @Override
    default void onHttpFail(Throwable e) {
        onUpdateFail(e);
    }
}
