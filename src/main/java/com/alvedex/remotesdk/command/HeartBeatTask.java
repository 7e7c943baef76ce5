/*
 * Timer task that sends one heartbeat each time the heartbeat timer fires.
 */
package com.alvedex.remotesdk.command;

import java.util.TimerTask;

class HeartBeatTask extends TimerTask{

    HeartBeatTask(WebSocketManager owner) {
        this.owner = owner;
    }

    final WebSocketManager owner;
    @Override
    public void run() {
        owner.sendHeartBeat();
    }
}
