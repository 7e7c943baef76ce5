/*
 * Holds requests that await a reply, keyed by the package key, and completes each with either the
 * matching response or a timeout. A Timer created on the first track checks every second. An entry
 * 5000 ms old or more has its own request package marked "1304" and passed through complete, as if
 * it were the reply.
 */
package com.alvedex.remotesdk.command;

import com.alvedex.remotesdk.command.message.WsPackage;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class RequestTracker {

    // 超时清理
    final int requestTimeout = 1000 * 5;
    // 保存所有未结束的请求
    ConcurrentHashMap<String, PendingRequest> pendingRequests = new ConcurrentHashMap<>();

    Timer timer;
    CheckTimeoutTask timeoutTask;
    final int checkInterval = 1000;

    /**
     * Example: a request stamped at t=0 is still pending at the check near 5 s, where diff reaches
     * 5000, so it times out somewhere between 5 and 6 seconds. Iterating the ConcurrentHashMap
     * while complete removes entries does not throw.
     */
    private synchronized void checkTimeouts() {
        long currentTime = System.currentTimeMillis();
        for (PendingRequest pendingReq : pendingRequests.values()) {
            long reqTime = pendingReq.getTimestamp();
            long diff = currentTime - reqTime;
            if (diff >= requestTimeout) {
                WsPackage request = pendingReq.getRequest();
                request.setCode("1304");
                request.setMessage("请求超时");
                complete(request);
            }
        }
    }


    // 跟踪请求，请求发出去了就应该调用这个方法来跟踪请求的进度
    public synchronized void track(String key, PendingRequest pendingRequest) {
        pendingRequests.put(key, pendingRequest);
        // 原来没有定时器就启动定时器来检查请求的状态
        if(timer ==null) {
            timer = new Timer();
            timeoutTask = new CheckTimeoutTask();
            timer.schedule(this.timeoutTask, checkInterval, checkInterval);
        }
    }

    public synchronized boolean complete(WsPackage packet) {
        String key = packet.getKey();
        // A null key, or a key no longer tracked, such as a late reply after a timeout, returns
        // false, so MessageTask hands the package to the dispatcher instead.
        if(key ==null) return false;
        PendingRequest pendingRequest = pendingRequests.remove(key);
        if (pendingRequest != null) {
            pendingRequest.onResponse(packet);
            return true;
        } else {
            return false;
        }
    }

    class CheckTimeoutTask extends TimerTask {
        @Override
        public void run() {
            checkTimeouts();
        }
    }
}
