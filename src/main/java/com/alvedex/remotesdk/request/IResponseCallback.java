/*
 * Receiver of a request's outcome: either a typed result or a ResponseCode failure.
 */
package com.alvedex.remotesdk.request;

import com.alvedex.remotesdk.bean.ResponseCode;

public interface IResponseCallback<T>{

    void onSuccess(T result);

    void onFailed(ResponseCode code);
}
