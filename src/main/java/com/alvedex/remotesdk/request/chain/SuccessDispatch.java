/*
 * Runnable that delivers a result on the thread DispatchCallback chose; if a cancel landed before
 * it runs, the value is dropped and ERR_CANCEL is reported instead.
 */
package com.alvedex.remotesdk.request.chain;

import com.alvedex.remotesdk.bean.ResponseCode;

class SuccessDispatch implements Runnable {
    final DispatchCallback owner;
    final Object value;

    SuccessDispatch(DispatchCallback caller, Object t) {
        this.owner = caller;
        this.value = t;
    }

    @Override
    public void run() {
        if (owner.request.cancelled){
            owner.callback.onFailed(new ResponseCode(ResponseCode.ERR_CANCEL));
        }else{
            owner.callback.onSuccess(value);
        }
    }
}
