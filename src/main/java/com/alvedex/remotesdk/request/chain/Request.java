package com.alvedex.remotesdk.request.chain;

import android.os.Handler;
import android.os.Looper;

import com.alvedex.remotesdk.request.IRequestHandle;
import com.alvedex.remotesdk.request.IResponseCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Request support of transform and thread mode watching!
 * @param <T> response type
 */
public class  Request<T> implements IRequestHandle<T> {
    /**
     * Eight shared worker threads run WORKER-mode tasks for all requests.
     */
    static Executor executor = Executors.newFixedThreadPool(8, new WorkerThreadFactory());

    /**
     * Starts as DEFAULT and no method here changes it, so request() runs the task inline.
     */
    private ThreadMode mode = ThreadMode.DEFAULT;
    private Handler handler = new Handler(Looper.getMainLooper());
    protected IRequestHandle<T> delegate;


    protected  Request(){}
    protected Request(IRequestHandle<T> d) {
        this.delegate = d;
    }

    public static<T> Request<T> fromHandle(IRequestHandle<T> d){
        return new Request<T>(d);
    }

    /**
     * Requesting the result succeeds immediately with t, even when t is null.
     */
    public static<T> Request<T> just(T t){
        return fromHandle(new ConstantRequest(t));
    }

    public <R> Request<R> transform(final Mapper<T, R> mapper){
        return new MappedRequest<T, R>(this, mapper);
    }

    /**
     * By default, the observer is executed on the same thread as its parent.
     * @param mode which thread will observer watch the response? default thread.
     */
    public Request<T> observeOn(ThreadMode mode){
         // Only callbacks move threads; the upstream request still starts on the caller's thread.
         return new ThreadedRequest<T>(this, mode);
    }

    @Override
    public boolean cancel() {
        return delegate.cancel();
    }

    /**
     * Wrap several caller: Transformed、Threaded
     */
    @Override
    public void request(IResponseCallback<T> callback) {
        Runnable task = new RequestTask(this, callback);

        if (this.mode == ThreadMode.DEFAULT){
            task.run();
        }else{
            if (this.mode == ThreadMode.MAIN){
                handler.post(task);
            }else if(this.mode == ThreadMode.WORKER){
                executor.execute(task);
            }
        }
    }


}
