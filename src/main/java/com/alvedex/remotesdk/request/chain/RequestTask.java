/*
 * Runnable that Request.request runs inline, posts or queues; it starts the wrapped delegate with
 * a SafeCallback around the caller's callback.
 */
package com.alvedex.remotesdk.request.chain;

import com.alvedex.remotesdk.request.IResponseCallback;

class RequestTask implements Runnable{
    final Request request;
    final IResponseCallback callback;

    RequestTask(Request req, IResponseCallback callback){
        this.request = req;
        this.callback = callback;
    }

    @Override
    public void run() {
        request.delegate.request(new SafeCallback(this));
    }
}
