/*
 * Holds one outgoing WsPackage until its reply arrives, then passes that reply to the callback
 * given through request(). The reply can come back before the caller calls request(); in that case
 * onResponse stores the early reply, and request() replays it once the callback is set. Both
 * methods lock the same instance, so these two orders cannot interleave.
 */
package com.alvedex.remotesdk.command;

import android.text.TextUtils;

import com.alvedex.remotesdk.RemoteSdk;
import com.alvedex.remotesdk.bean.ResponseCode;
import com.alvedex.remotesdk.command.message.WsPackage;
import com.alvedex.remotesdk.request.IRequestHandle;
import com.alvedex.remotesdk.request.IResponseCallback;

/**
 * 等待中的请求
 */
public class PendingRequest implements IRequestHandle<WsPackage> {
    IResponseCallback<WsPackage> callback;
    WsPackage request;
    // A response that came before request() set the callback (the request is sent first).
    WsPackage response;
    long timestamp;

    public PendingRequest(WsPackage request) {
        this.request = request;
        this.timestamp = System.currentTimeMillis();
    }

    public WsPackage getRequest() {
        return request;
    }

    /**
     * 接收到回复
     */
    public synchronized void onResponse(WsPackage response) {
        // A response that arrives before request() sets a callback is kept until it does.
        if (callback == null) {
            this.response = response;
            return;
        }

        // TextUtils.equals compares null-safely. Any code not equal to RemoteSdk.ErrCode.SUCCESS
        // goes to onFailed as a ResponseCode built from the reply's code and message.
        if (TextUtils.equals(response.getCode(), RemoteSdk.ErrCode.SUCCESS)) {
            this.callback.onSuccess(response);
        } else {
            this.callback.onFailed(new ResponseCode(response.getCode(), response.getMessage()));
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean cancel() {

        return false;
    }

    @Override
    public synchronized void request(IResponseCallback<WsPackage> callback) {
        this.callback = callback;
        if (response != null) {
            onResponse(response);
        }
    }
}
