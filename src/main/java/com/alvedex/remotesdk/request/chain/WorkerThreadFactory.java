/*
 * Names the threads of Request's eight-thread executor XThread-0, XThread-1 and so on, counting
 * from zero.
 */
package com.alvedex.remotesdk.request.chain;

import java.util.concurrent.ThreadFactory;

final class WorkerThreadFactory implements ThreadFactory{

    int count = 0;
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setName("XThread-" + count++);
        return t;
    }
}
