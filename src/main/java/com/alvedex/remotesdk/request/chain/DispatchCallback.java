/*
 * Callback that ThreadedRequest passes down its chain. It does not answer inline: it wraps each
 * outcome in a SuccessDispatch or FailureDispatch and hands that to the main looper or to
 * ThreadedRequest's shared pool. The outer callback therefore runs later, on the thread that
 * observeMode selects.
 */
package com.alvedex.remotesdk.request.chain;

import android.os.Handler;
import android.os.Looper;

import com.alvedex.remotesdk.bean.ResponseCode;
import com.alvedex.remotesdk.request.IResponseCallback;

class DispatchCallback implements IResponseCallback {

    final ThreadedRequest request;
    final IResponseCallback callback;

    DispatchCallback(ThreadedRequest request, IResponseCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFailed(ResponseCode code) {
        final Runnable r = new FailureDispatch(this, code);
        if (request.observeMode == ThreadMode.MAIN) {
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            // Every mode except MAIN, DEFAULT included, goes to the pool.
            ThreadedRequest.callbackExecutor.execute(r);
        }
    }

    @Override
    public void onSuccess(Object t) {
        final Runnable r = new SuccessDispatch(this, t);
        if (request.observeMode == ThreadMode.MAIN) {
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            ThreadedRequest.callbackExecutor.execute(r);
        }
    }
}
