package com.alvedex.remotesdk.request.chain;

/**
 * Which thread this Request callback executed on?
 */
public enum  ThreadMode {
    /**
     * Request runs the task inline for this mode, but DispatchCallback treats it like WORKER.
     */
    DEFAULT,

    /**
     * Main thread.
     */
    MAIN,

    /**
     * Worker thread executor
     */
    WORKER
}
