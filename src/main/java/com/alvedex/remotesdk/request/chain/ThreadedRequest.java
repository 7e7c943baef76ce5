/*
 * Request that re-delivers its outcome on the main thread or on a shared eight-thread pool, chosen
 * by observeMode, and turns it into ERR_CANCEL once cancelled.
 */
package com.alvedex.remotesdk.request.chain;

import com.alvedex.remotesdk.request.IRequestHandle;
import com.alvedex.remotesdk.request.IResponseCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadedRequest<T> extends Request<T> {

    static Executor callbackExecutor = Executors.newFixedThreadPool(8, new NamedThreadFactory());
    ThreadMode observeMode;
    volatile boolean cancelled = false;

    ThreadedRequest(IRequestHandle<T> d, ThreadMode mode) {
        super(d);
        this.observeMode = mode;
    }


    @Override
    public boolean cancel() {
        // Set before delegating, so dispatches still pending report ERR_CANCEL even when the
        // delegate cannot stop its work.
        cancelled = true;

        return super.cancel();
    }

    @Override
    public void request(final IResponseCallback<T> callback) {

        super.request(new DispatchCallback(this, callback));
    }

}
