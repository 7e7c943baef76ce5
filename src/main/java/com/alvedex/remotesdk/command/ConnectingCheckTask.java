/*
 * One-shot timer task that fires 60 seconds after the manager enters CONNECTING. If the status is
 * still CONNECTING, it closes the socket and calls scheduleReconnect; otherwise it does nothing.
 */
package com.alvedex.remotesdk.command;

import java.util.TimerTask;

class ConnectingCheckTask extends TimerTask{
    ConnectingCheckTask(WebSocketManager owner){
        this.owner = owner;
    }
    final WebSocketManager owner;
    @Override
    public void run() {
        owner.log.info("checkConnectingTimer");
        if(owner.getStatus() ==WebSocketManager.ConnectionStatus.CONNECTING){
            owner.log.info("status is connecting, disconnect to reconnect");
            owner.disconnect();
            owner.scheduleReconnect();
        }
    }
}
