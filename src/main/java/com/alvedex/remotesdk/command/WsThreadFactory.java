/*
 * Creates the threads of the manager's message executor, each named "ws handle" so they are easy
 * to spot in thread dumps.
 */
package com.alvedex.remotesdk.command;

import java.util.concurrent.ThreadFactory;

class WsThreadFactory implements ThreadFactory {
    WsThreadFactory(WebSocketManager owner){
        this.owner = owner;
    }
    final WebSocketManager owner;
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "ws handle");
    }
}
