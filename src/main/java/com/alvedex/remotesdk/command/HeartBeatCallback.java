/*
 * Receives the outcome of one heartbeat request. Success needs no action. A failure with code
 * 1304, which RequestTracker sets on timeout, closes the socket unless a disconnect already
 * happened after the heartbeat was sent.
 */
package com.alvedex.remotesdk.command;

import com.alvedex.remotesdk.bean.ResponseCode;
import com.alvedex.remotesdk.command.message.WsPackage;
import com.alvedex.remotesdk.request.IResponseCallback;

class HeartBeatCallback implements IResponseCallback<WsPackage> {

    HeartBeatCallback(WebSocketManager owner, long sendTime){
        this.owner = owner;
        this.sendTime = sendTime;
    }
    final WebSocketManager owner;
    final long sendTime;
    @Override
    public void onSuccess(WsPackage data) {
    }

    @Override
    public void onFailed(ResponseCode code) {
        if ("1304".equals(code.getErrCode())) {
            // Example: the last disconnect is at 100000 ms and a heartbeat sent at 95000 ms times
            // out at about 100500 ms; since 95000 is not greater than 100000 it is ignored, so one
            // dropped link is not closed twice.
            if(sendTime > owner.lastDisconnectTime) {
                owner.log.error("HeartBeat response outTime");
                owner.disconnect();
            }
        }
    }
}
