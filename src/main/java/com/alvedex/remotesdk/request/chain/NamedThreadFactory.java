package com.alvedex.remotesdk.request.chain;

import java.util.concurrent.ThreadFactory;

/**
 * A thread factory produce thread with name like 'XThread-1'
 */
final class NamedThreadFactory implements ThreadFactory {

    /**
     * The counter starts at 0, so the first thread is XThread-0.
     */
    int count = 0;
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setName("XThread-" + count++);
        return t;
    }
}
