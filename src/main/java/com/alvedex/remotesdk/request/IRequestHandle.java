/*
 * Contract for a request that is started with a callback and can be cancelled.
 */
package com.alvedex.remotesdk.request;

public interface IRequestHandle<T> {

    boolean cancel();

    void request(final IResponseCallback<T> callback);
}
