/*
 * Raw-typed handle that hands one fixed value to each callback; Request.just wraps it, and cancel
 * always reports false.
 */
package com.alvedex.remotesdk.request.chain;

import com.alvedex.remotesdk.request.IRequestHandle;
import com.alvedex.remotesdk.request.IResponseCallback;

final class ConstantRequest implements IRequestHandle {

    final Object value;

    ConstantRequest(Object v) {
        this.value = v;
    }

    @Override
    public boolean cancel() {
        return false;
    }

    @Override
    public void request(IResponseCallback callback) {
        // Runs on the caller's thread before request returns.
        callback.onSuccess(value);
    }
}
