/*
 * Adapts the outer callback for MappedRequest: failures pass through unchanged, and each success
 * goes through the owner's mapper before it is forwarded.
 */
package com.alvedex.remotesdk.request.chain;

import com.alvedex.remotesdk.bean.ResponseCode;
import com.alvedex.remotesdk.request.IResponseCallback;

class MappingCallback implements IResponseCallback{

    final MappedRequest owner;
    final IResponseCallback callback;

    MappingCallback(MappedRequest owner, IResponseCallback cb) {
        this.owner = owner;
        this.callback = cb;
    }

    @Override
    public void onFailed(ResponseCode code) {
        callback.onFailed(code);
    }

    @Override
    public void onSuccess(Object t) {
        // An exception from map propagates to whoever called onSuccess.
        callback.onSuccess(this.owner.mapper.map(t));
    }
}
