/*
 * Keeps the single WebSocket link to the server and its ConnectionStatus, and drives its timers
 * from status changes. connect sets CONNECTING and arms a 60 s check, onConnected sets CONNECTED
 * and starts heartbeats, and a close or connect error sets DISCONNECTED, which stops both timers,
 * schedules the reconnect flag and drops the socket. Outgoing packages get numbers from a shared
 * sequence counter, and requests are also registered in a RequestTracker so replies can be
 * matched. Incoming text goes to a one-thread executor, and heartbeats are tracked requests whose
 * timeout can close the link.
 */
package com.alvedex.remotesdk.command;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketCloseCode;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import android.text.TextUtils;

import com.alvedex.remotesdk.command.message.WsPackage;
import com.alvedex.remotesdk.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WebSocketManager {

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private WebSocketManager(){

    }

    public interface StatusListener {
        void onStatusChange(ConnectionStatus status);
    }

    Logger log = Logger.getInstance();
    private static WebSocketManager instance;
    /**
     * Current socket, or null after DISCONNECTED; replaced on each connect, and sendText refuses
     * to send while it is null.
     */
    WebSocket webSocket;

    /**
     * One listener instance is attached to every socket that connect creates.
     */
    private WebSocketListener listener = new WebSocketListener();
    /**
     * Guarded by synchronizing on the list itself in add, remove and notifyStatusChange.
     */
    private ArrayList<StatusListener> statusListeners = new ArrayList<>();
    /**
     * Written only in notifyStatusChange; stays NONE until the first connect.
     */
    ConnectionStatus status = ConnectionStatus.NONE;
    public enum ConnectionStatus {
        NONE(0),
        CONNECTING(1),
        CONNECTED(2),
        DISCONNECTED(3);

        ConnectionStatus(int code) {
            this.code = code;
        }

        int code;
    }

    /**
     * Turns socket events into status changes and queues incoming text for processing off the
     * socket's own thread.
     */
    class WebSocketListener extends WebSocketAdapter {

        // 外部管理器，供消息处理任务使用
        final WebSocketManager owner = WebSocketManager.this;

        // 收到文本消息
        @Override
        public void onTextMessage(WebSocket webSocket, String text) throws Exception {
            super.onTextMessage(webSocket, text);
            log.debug("onText %s",text);
            if(messageExecutor !=null) {
                log.debug("wsListener %s", messageExecutor.getQueue().size());
                // Handing off keeps the socket's reading thread free, and the single executor
                // thread keeps messages in arrival order.
                messageExecutor.execute(new MessageTask(this, text));
            }
        }

        // 连接失败
        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            String url = websocket.getURI().toString();
            log.error("onConnectError：" + url);
            log.error("onConnectError：" + exception.getError() + " :" + exception.getMessage());
            // A failed connect is treated like a close, so it also stops the timers and arms the
            // reconnect flag.
            notifyStatusChange(ConnectionStatus.DISCONNECTED);
        }

        // 连接断开
        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            String url = websocket.getURI().toString();
            log.warn("onDisconnected: " + url);
            // Closes from either side land here, including one started by disconnect, unless the
            // socket's listeners were cleared first.
            notifyStatusChange(ConnectionStatus.DISCONNECTED);
        }

        // 连接成功
        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            String url = websocket.getURI().toString();
            log.info("Connected:" + url);
            // Entering CONNECTED starts the heartbeat and cancels the pending 60 s connecting
            // check.
            notifyStatusChange(ConnectionStatus.CONNECTED);
        }

        // 状态变化
        @Override
        public void onStateChanged(WebSocket websocket, WebSocketState newState) throws Exception {
            super.onStateChanged(websocket, newState);
            String url = websocket.getURI().toString();
            log.info("onStateChanged " + newState+ url);
        }

        @Override
        public void onFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
            super.onFrame(websocket, frame);
        }
    }

    /**
     * Synchronized on the manager, so status listeners run on the reporting thread while the
     * manager's lock is held.
     */
    private synchronized void notifyStatusChange(ConnectionStatus status){
        log.info("notifyStatusChange " + status);
        this.status = status;
        if(status ==ConnectionStatus.CONNECTING){
            startCheckConnectingTimer();
        }
        else if(status ==ConnectionStatus.DISCONNECTED){
            stopHeartBeatTimer();
            stopCheckConnectingTimer();
            scheduleReconnect();
            // Listeners are cleared before the reference is dropped, so later events from the
            // closed socket no longer reach this manager.
            if(webSocket !=null) {
                webSocket.clearListeners();
                webSocket = null;
            }
        }else if(status ==ConnectionStatus.CONNECTED){
            startHeartBeatTimer();
            stopCheckConnectingTimer();
        }

        synchronized (statusListeners) {
            for (int i = 0; i < statusListeners.size(); i++) {
                statusListeners.get(i).onStatusChange(status);
            }
        }
        log.info("notifyStatusChange end ");
    }

    public static WebSocketManager getInstance() {
        synchronized (WebSocketManager.class) {
            // The class lock makes concurrent first calls create only one manager.
            if(instance == null) instance = new WebSocketManager();
            return instance;
        }
    }

    private WsPackage assignId(WsPackage wsPackage) {
        // A package with seq 0 gets the next number, for example 7; a nonzero seq set by the
        // caller, such as 42 copied from a request, is kept.
        wsPackage.setSeq(wsPackage.getSeq() == 0 ? nextSequence() : wsPackage.getSeq());
        return wsPackage;
    }

    /**
     * lastDisconnectTime is stamped first. HeartBeatCallback then ignores timeouts for heartbeats
     * sent before this moment. With no socket, nothing is stamped.
     */
    public void disconnect() {
            if(webSocket !=null) {
                log.info("ws != null ");
                lastDisconnectTime =System.currentTimeMillis();
                webSocket.disconnect(WebSocketCloseCode.NORMAL, null, 0L);
                log.info("disconnect end ");
            }else log.info("disconnect ws == null");
    }

    /**
     * Assigns a sequence number but registers nothing with the tracker, so no timeout or callback
     * follows.
     */
    public void sendPackage(WsPackage wsPackage) {
        assignId(wsPackage);
        send(wsPackage);
    }

    /**
     * Copies service, cmd and seq from the request so the sender can pair the reply with its
     * request; no new sequence number is assigned.
     */
    public void sendResponse(WsPackage reqPackage, String code, String msg, JSONObject data) {
        WsPackage wsPackage = new WsPackage();
        wsPackage.setService(reqPackage.getService());
        wsPackage.setCmd(reqPackage.getCmd());
        wsPackage.setSeq(reqPackage.getSeq());
        wsPackage.setTo(reqPackage.getFrom());
        wsPackage.setCode(code);
        wsPackage.setMessage(msg);
        wsPackage.setData(data);
        send(wsPackage);
    }

    public void addStatusListener(StatusListener statusListener) {
        synchronized (statusListeners) {
            statusListeners.add(statusListener);
        }
    }

    /**
     * Order matters. The old socket is silenced, so its closing is not taken for the new one's,
     * and disconnected first, then CONNECTING starts the 60 second check before the new socket
     * exists. On IOException the status stays CONNECTING until that check retries.
     */
    public void connect(String wsUrl) {
        log.info("url:"+wsUrl);
        try {
            if(webSocket !=null) {
                log.info("clear last listeners");
                webSocket.clearListeners();
            }
            log.info("disconnect last connection first");
            disconnect();
            notifyStatusChange(ConnectionStatus.CONNECTING);
            webSocket = new WebSocketFactory()
                    .createSocket(wsUrl, 1000 * 10)
                    .setFrameQueueSize(5)
                    .setMissingCloseFrameAllowed(false)
                    .addListener(listener)
                    .connectAsynchronously();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void send(WsPackage wsPackage) {
        String text = WsPackage.toJson(wsPackage);
        // SCREENSHOT packages are logged at debug level with only sender and receiver; all others
        // are logged in full.
        if(TextUtils.equals(wsPackage.getCmd(),"SCREENSHOT")) log.debug("send: from %s to %s ",wsPackage.getFrom(),wsPackage.getTo());
        else log.info("send: " + text);
        sendText(text);
    }

    public void removeStatusListener(StatusListener statusListener) {
        synchronized (statusListeners) {
            statusListeners.remove(statusListener);
        }
    }

    /**
     * Synchronized, so sends from timers, the executor and callers are written one at a time.
     */
    public synchronized void sendText(String text) {
        log.info("send"+text);
        if (webSocket == null) {
            log.error("ws == null");return;
        }
        // A status other than CONNECTED is only logged; the text is still sent if the socket
        // reports itself open.
        if(getStatus() !=ConnectionStatus.CONNECTED) log.error("status is not connected: "+getStatus());
        // If the socket is not open, the text is dropped after a warning and the caller gets no
        // error.
        if(!webSocket.isOpen()) {
            log.warn("ws is not open");
            return;
        }
        webSocket.sendText(text);
    }

    int sequence = 0;

    synchronized int nextSequence() {
        // Counts 1, 2, 3 and so on; after Integer.MAX_VALUE it returns 0 instead of overflowing to
        // a negative number.
        sequence = sequence >= Integer.MAX_VALUE ? 0 : sequence + 1;
        return sequence;
    }
    /**
     * Shared with MessageTask, which completes tracked requests when their replies arrive.
     */
    RequestTracker pendingRequests = new RequestTracker();

    public PendingRequest sendRequest(WsPackage wsPackage) {
        PendingRequest pendingRequest = new PendingRequest(wsPackage);
        assignId(wsPackage);
        // The key is built only after assignId, so it reflects the final sequence number.
        wsPackage.setKey(WsPackage.buildKey(wsPackage));
        // Tracking before sending ensures a fast reply, handled on the "ws handle" thread, finds
        // its entry already registered.
        pendingRequests.track(wsPackage.getKey(), pendingRequest);
        send(wsPackage);
        return pendingRequest;
    }

    public ConnectionStatus getStatus() {
        return status;
    }
    /**
     * Set by scheduleReconnect and cleared 2000 ms later by ReconnectTask.
     */
    boolean reconnecting =false;
    /**
     * Zero until the first disconnect, so before then any heartbeat timeout counts as newer and
     * closes the socket.
     */
    long lastDisconnectTime =0;
    /**
     * Single Timer reused for every scheduleReconnect; unlike the other two timers it is not
     * recreated.
     */
    Timer reconnectTimer = new Timer();
    public void scheduleReconnect() {
        log.info("reconnect isReConnecting " + reconnecting);
        // Example: two DISCONNECTED events 1 s apart schedule only one ReconnectTask, because the
        // flag stays set for 2000 ms.
        if(reconnecting)return;
        reconnecting = true;

        reconnectTimer.schedule(new ReconnectTask(this), 2000);
    }

    /**
     * Both timers are replaced with new Timer objects on each start, because cancel leaves them
     * unusable.
     */
    Timer heartBeatTimer = new Timer();
    Timer checkConnectingTimer = new Timer();
    /**
     * The heartbeat is a tracked request. Its send time goes to the callback so it can be compared
     * with lastDisconnectTime.
     */
    void sendHeartBeat() {
        WsPackage wsPackage = new WsPackage();
        wsPackage.setService("OPER");
        wsPackage.setCmd("HEART_BEAT");
        PendingRequest pendingReq = this.sendRequest(wsPackage);
        long sendTime = pendingReq.getTimestamp();
        pendingReq.request(new HeartBeatCallback(this,sendTime));
    }

    // 检查连接状态
    void startCheckConnectingTimer(){
        // A cancelled java.util.Timer cannot be scheduled again, so every start cancels the last
        // one and creates a new Timer.
        synchronized (this) {
            log.info("startCheckConnectingTimer");
            // Entering CONNECTING also stops heartbeats, since the socket being opened has no
            // session yet.
            stopHeartBeatTimer();
            stopCheckConnectingTimer();
            checkConnectingTimer = new Timer();
            try {
                // One-shot: fires once after 60000 ms unless CONNECTED or DISCONNECTED cancels it
                // first.
                checkConnectingTimer.schedule(new ConnectingCheckTask(this), 60000);
            }catch (Exception e){
                e.printStackTrace();
                log.logException(e);
            }
        }
    }
    // 定时发送心跳
    void startHeartBeatTimer(){
        synchronized (this) {
            log.info("startHeartBeatTimer");
            stopHeartBeatTimer();
            heartBeatTimer = new Timer();
            try {
                // First beat 1000 ms after connecting, then every 30000 ms; for example, connected
                // at t=0 gives beats at 1 s, 31 s and 61 s.
                heartBeatTimer.schedule(new HeartBeatTask(this), 1000, 30000);
            }catch (Exception e){
                e.printStackTrace();
                log.logException(e);
            }
        }
    }

    /**
     * Cancel leaves the field pointing at a stopped Timer; the next start replaces it, and
     * cancelling a stopped Timer again has no effect.
     */
    void stopCheckConnectingTimer(){
        log.info("stopCheckConnectingTimer");
        synchronized (this) {
            if (checkConnectingTimer != null) {
                checkConnectingTimer.cancel();
            }
        }
    }

    void stopHeartBeatTimer(){
        synchronized (this) {
            if (heartBeatTimer != null) {
                heartBeatTimer.cancel();
            }
        }
    }
    /**
     * One core and one maximum thread with an unbounded queue: messages are never rejected, and
     * they run strictly one after another on the "ws handle" thread.
     */
    ThreadPoolExecutor messageExecutor = new ThreadPoolExecutor(1,1,0, TimeUnit.MILLISECONDS,new LinkedBlockingQueue<Runnable>(), new WsThreadFactory(this));
}
