/*
 * Wraps a RequestTask's callback so that an exception thrown by its onSuccess is printed and
 * turned into an ERR_EXCEPTION failure instead.
 */
package com.alvedex.remotesdk.request.chain;

import com.alvedex.remotesdk.bean.ResponseCode;
import com.alvedex.remotesdk.request.IResponseCallback;

/**
 * Make sure the onSuccess or onFailed called, no exception.
 */
class SafeCallback implements IResponseCallback{

    final RequestTask task;
    SafeCallback(RequestTask task){
        this.task = task;
    }


    @Override
    public void onFailed(ResponseCode code) {
        // Failures are forwarded unguarded; exceptions here propagate.
        task.callback.onFailed(code);
    }

    @Override
    public void onSuccess(Object o) {
        try{
            task.callback.onSuccess(o);
        }catch (Exception ex){
            ex.printStackTrace();
            // If onFailed throws too, that exception escapes.
            task.callback.onFailed(new ResponseCode(ResponseCode.ERR_EXCEPTION,""));
        }

    }
}
