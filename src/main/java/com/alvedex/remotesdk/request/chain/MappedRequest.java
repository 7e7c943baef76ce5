package com.alvedex.remotesdk.request.chain;

import com.alvedex.remotesdk.request.IRequestHandle;
import com.alvedex.remotesdk.request.IResponseCallback;

/**
 * Maps the source's result with fs. The inherited delegate stays null, so both overrides must use
 * source.
 */
public class MappedRequest<T,R> extends Request<R> {

    private IRequestHandle<T> source;
    Mapper<T,R> fs;

    MappedRequest(IRequestHandle<T> s, Mapper<T,R> f){
        this.source = s;
        this.fs = f;
    }


    /**
     * Delegate to origin
     */
    @Override
    public boolean cancel() {
        return this.source.cancel();
    }

    @Override
    public void request(final IResponseCallback<R> callback) {
        this.source.request(new MappingCallback(this, callback));
    }

}
