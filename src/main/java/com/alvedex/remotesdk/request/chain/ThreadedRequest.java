package com.alvedex.remotesdk.request.chain;

import com.alvedex.remotesdk.request.IRequestHandle;
import com.alvedex.remotesdk.request.IResponseCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadedRequest<T> extends Request<T> {

    /**
     * Eight shared threads deliver callbacks for every non-MAIN ThreadedRequest.
     */
    static Executor executor2 = Executors.newFixedThreadPool(8, new NamedThreadFactory());
    ThreadMode mode2;
    volatile boolean cancelled = false;

    ThreadedRequest(IRequestHandle<T> d, ThreadMode mode) {
        super(d);
        this.mode2 = mode;
    }


    @Override
    public boolean cancel() {
        // Set before cancelling the delegate so any dispatch not yet run reports -2.
        cancelled = true;

        return super.cancel();
    }

    @Override
    public void request(final IResponseCallback<T> callback) {

        IResponseCallback realCallback = new DispatchCallback(this, callback);
        super.request(realCallback);
    }

}
