/*
 * Runs on the single "ws handle" thread, so text messages are processed one at a time in arrival
 * order. Each package is first offered to the request tracker to complete a waiting request; only
 * unmatched packages reach the dispatcher.
 */
package com.alvedex.remotesdk.command;

import com.alvedex.remotesdk.command.message.WsPackage;

class MessageTask implements Runnable{
    MessageTask(WebSocketManager.WebSocketListener listener,String text){
        this.listener = listener;
        this.text = text;
    }

    final WebSocketManager.WebSocketListener listener;
    final String text;
    @Override
    public void run() {
        WsPackage wsPackage = WsPackage.parse(text);
        wsPackage.setTransport(WsPackage.Transport.WEBSOCKET);
        // 由异步获取响应
        if (listener.owner.pendingRequests.complete(wsPackage)) return ;
        PkgDispatcher.getInstance().dispatch(wsPackage);
    }
}
