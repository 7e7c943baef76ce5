package com.alvedex.remotesdk.request.chain;

import com.alvedex.remotesdk.request.IRequestHandle;
import com.alvedex.remotesdk.request.IResponseCallback;

/**
 * Maps the source's result with mapper. The inherited delegate stays null, so both overrides must use
 * source.
 */
public class MappedRequest<T,R> extends Request<R> {

    private IRequestHandle<T> source;
    Mapper<T,R> mapper;

    MappedRequest(IRequestHandle<T> source, Mapper<T,R> mapper){
        this.source = source;
        this.mapper = mapper;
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
