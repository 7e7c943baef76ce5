/*
 * Runnable that delivers a failure on the thread DispatchCallback chose, and swaps the code for an
 * ERR_CANCEL one if the owning ThreadedRequest was cancelled by then.
 */
package com.alvedex.remotesdk.request.chain;

import com.alvedex.remotesdk.bean.ResponseCode;

class FailureDispatch implements  Runnable {
    final DispatchCallback owner;
    final ResponseCode code;

    FailureDispatch(DispatchCallback caller, ResponseCode code) {
        this.owner = caller;
        this.code = code;
    }

    @Override
    public void run() {
        if (owner.request.cancelled){
            owner.callback.onFailed(new ResponseCode(ResponseCode.ERR_CANCEL));
        }else{
            owner.callback.onFailed(code);
        }
    }

}
