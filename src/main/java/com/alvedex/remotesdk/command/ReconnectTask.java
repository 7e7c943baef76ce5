/*
 * Fires 2000 ms after scheduleReconnect and only clears the reconnecting flag, letting a later
 * call schedule again.
 */
package com.alvedex.remotesdk.command;

import java.util.TimerTask;

class ReconnectTask extends TimerTask {
    final WebSocketManager owner;

    ReconnectTask(WebSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reconnecting = false;
    }

}
