/*
 * Handles the video side of a remote session over WebRTC. init creates the EGL context and the
 * PeerConnectionFactory. connect requests ICE servers and passes them with the device details to
 * IceServerCallback. onCommand filters incoming packages, then dispatchCommand picks a handler by
 * cmd from a map filled in the constructor. The handlers act on the shared peer or report
 * orientation through the VideoListener. Bad commands are answered by rewriting the incoming
 * package and sending it back. Outgoing commands go through the WebSocketManager singleton,
 * tracked when a callback is given.
 */
package com.alvedex.remotesdk.peer;

import com.google.protobuf.MessageLite;

import android.content.Context;
import android.text.TextUtils;

import com.alvedex.remotesdk.command.CommandListener;
import com.alvedex.remotesdk.command.DeviceCommands;
import com.alvedex.remotesdk.command.PendingRequest;
import com.alvedex.remotesdk.command.WebSocketManager;
import com.alvedex.remotesdk.command.message.WsPackage;
import com.alvedex.remotesdk.logging.Logger;
import com.alvedex.remotesdk.request.IResponseCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Loggable;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;

/**
 *  视频通道指令处理
 */

public class VideoManager implements CommandListener {

    /**
     * Handler contract; any JSONException thrown here is caught in dispatchCommand.
     */
    private interface CommandHandler {
        void handle(WsPackage wsPackage) throws JSONException;
    }

    /**
     * Handles OFFER: the payload's type and sdp become the remote description, then an answer is
     * created with the constraints built in initVideo.
     */
    public class AnswerHandler implements CommandHandler {
        @Override
        public void handle(WsPackage wsPackage) {
            log.info("CreateAnswerCommand");
            JSONObject payload = wsPackage.getJsonData();
            // A missing payload is answered with code 1303, sent back to the sender through
            // replyError.
            if (payload == null) {
                replyError(wsPackage, "1303", "参数为空");
                return;
            }
            // optString returns an empty string for a missing field, so type and sdp are never
            // null here.
            String typeStr = payload.optString("type");
            String sdp = payload.optString("sdp");
            SessionDescription.Type type = SessionDescription.Type.fromCanonicalForm(typeStr);
            SessionDescription sdpDes = new SessionDescription(type, sdp);
            // Without a peer the offer is dropped and no reply is sent.
            if(peer !=null) {
                peer.setRemoteDescription(peer, sdpDes);
                peer.createAnswer(peer, mediaConstraints);
            }
        }
    }

    /**
     * Handles CANDIDATE by adding the remote ICE candidate to the current peer.
     */
    public class IceCandidateHandler implements  CommandHandler{

        @Override
        public void handle(WsPackage wsPackage) {
            log.info("NEW_TAG AddIceCandidateCommand");
            JSONObject payload = wsPackage.getJsonData();
            if (payload == null) {
                replyError(wsPackage, "1303", "参数为空");
                return;
            }
            // 远端描述未设置时忽略候选
            if(peer != null && peer.getRemoteDescription() != null) {
                log.info("NEW_TAG videoPeer AddIceCandidateCommand");
                // optInt makes a missing mLineIndex 0, and missing mid or candidate become empty
                // strings.
                IceCandidate iceCandidate = new IceCandidate(payload.optString("mid"), payload.optInt("mLineIndex"), payload.optString("candidate"));
                peer.addIceCandidate(iceCandidate);
            }
        }
    }

    /**
     * Handles DISCONNECT by closing the peer; no reply is sent.
     */
    public class DisconnectHandler implements CommandHandler{

        @Override
        public void handle(WsPackage wsPackage) {
            log.info("VideoDisConnectCommand");
            disconnectPeer();
            videoConnected = false;
        }
    }

    private class OrientationHandler implements CommandHandler{

        @Override
        public void handle(WsPackage wsPackage) {
            log.info("NEW_TAG OrientationCommand");
            JSONObject payload = wsPackage.getJsonData();
            // Unlike the other handlers, a missing payload here is only logged, with no error
            // reply.
            if (payload == null) {
                log.error("payload == null");
                return;
            }
            // Missing fields fall back to orientation 1 and a 720 by 1280 size; for example, a
            // payload with only "orientation":2 reports (2, 720, 1280).
            int orientation = payload.optInt("orientation", 1);
            int width = payload.optInt("w", 720);
            int height = payload.optInt("h", 1280);
            // 触发事件
            if(listener !=null) {
                listener.onOrientation(orientation, width, height);
            }
        }
    }

    /**
     * May be null; every use checks before calling it.
     */
    VideoListener listener;

    Context context;
    Logger log = Logger.getInstance();
    EglBase eglBase;
    /**
     * Filled once in the constructor and only read afterwards; keys are the cmd values of incoming
     * packages.
     */
    private HashMap<String, CommandHandler> commandHandlers;
    PeerConnectionFactory peerConnectionFactory;
    /**
     * Public and assigned outside the code shown here, so every handler checks it for null.
     */
    public VideoPeer peer;
    /**
     * Filled by initVideo, so init must run before an offer arrives for the answer to use these
     * constraints.
     */
    MediaConstraints mediaConstraints = new MediaConstraints();

    /**
     * Volatile so a write made on the message thread is seen by other threads that read it.
     */
    volatile boolean videoConnected = false;

    public VideoManager() {
        commandHandlers = new HashMap<>();
        // 协商offer
        commandHandlers.put("OFFER",new AnswerHandler());
        // ice 通告
        commandHandlers.put("CANDIDATE",new IceCandidateHandler());
        // 断开
        commandHandlers.put("DISCONNECT", new DisconnectHandler());
        // 方向
        commandHandlers.put("ORIENTATION", new OrientationHandler());
    }


    private Loggable webrtcLogger = new WebrtcLogger(this);

    public void disconnectPeer() {
        if (peer != null) peer.disconnect();
    }


    /**
     * Forwarded unchanged only when a peer exists; otherwise the call does nothing.
     */
    public void updateVideoSize(int height, int width, MessageLite orientation) {
        if (peer != null) peer.sendVideoSize(height, width, orientation);
    }

    /**
     * Order matters: the context and EGL base must exist before initVideo uses them.
     */
    public void init(Context context) {
        log.info("init");
        this.context = context;
        eglBase = EglBase.create();
        initVideo();
    }


    /**
     * Reuses the incoming package as the error reply, keeping its service, cmd and seq.
     */
    private void replyError(WsPackage wsPackage, String errCode, String msg) {
        wsPackage.setCode(errCode);
        wsPackage.setMessage(msg);
        String to = wsPackage.getFrom();
        wsPackage.setFrom("");
        // Example: a package from "A" becomes one from "" to "A" carrying the error code.
        wsPackage.setTo(to);
        // sendPackage keeps the package's nonzero seq, so the sender can match the error to its
        // request.
        WebSocketManager.getInstance().sendPackage(wsPackage);
    }


    private void dispatchCommand(WsPackage wsPackage) {
        String cmd = wsPackage.getCmd();
        log.debug("execute %s, %s, %s ", cmd, wsPackage.getFrom(), wsPackage.getJsonData()!=null? wsPackage.getJsonData().toString() :"");
        CommandHandler command = commandHandlers.get(cmd);
        // An unknown cmd is only logged; nothing is sent back.
        if (command == null) {
            log.error("command == null %s ", cmd);
        } else {

            try {
                command.handle(wsPackage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCommand(WsPackage wsPackage) {
        // CONNECT is reported to the listener as a video disconnect with the package's code and
        // message, and is not dispatched; with no listener it is dropped.
        if(TextUtils.equals(wsPackage.getCmd(),"CONNECT")) {
            if(listener!=null)listener.onVideoDisconnect(wsPackage.getCode(), wsPackage.getMessage());
            return;
        }
        // Any other package carrying a code is treated as an error reply; for example, an OFFER
        // with code "1304" is logged and not handled.
        if(!TextUtils.isEmpty(wsPackage.getCode())){
            log.error("FAIL %s",wsPackage.toString());return;
        }
        String cmd = wsPackage.getCmd();
        String from = wsPackage.getFrom();
        log.debug("NEW_TAG cmd %s from %s", cmd,from);
        // Packages with no sender, an empty one, or the literal "{}" are dropped, since handlers
        // reply to the sender.
        if (TextUtils.isEmpty(from) || TextUtils.equals(from, "{}")) {
            log.error("from is empty");
        } else {
            dispatchCommand(wsPackage);
        }
    }

    /**
     * With a callback the command goes out as a tracked request; without one it is sent once and
     * nothing waits for a reply.
     */
    public void sendVideoCommand(String deviceId, String cmd, String code, String msg, JSONObject data, IResponseCallback callback) {
        WsPackage wsPackageReq = new WsPackage();
        wsPackageReq.setService("VIDEO");
        wsPackageReq.setCmd(cmd);
        wsPackageReq.setCode(code);
        wsPackageReq.setMessage(msg);
        wsPackageReq.setData(data);
        wsPackageReq.setTo(deviceId);
        WebSocketManager manager = WebSocketManager.getInstance();
        if (callback != null) {
            PendingRequest req = manager.sendRequest(wsPackageReq);
            req.request(callback);
        } else {
            manager.sendPackage(wsPackageReq);
        }
    }

    /**
     * Shortcut with no code, message or callback, so the command is untracked.
     */
    public void sendVideoCommand(String deviceId, String cmd, JSONObject data) {
        sendVideoCommand(deviceId, cmd, null, null, data, null);
    }

    /**
     * Requires init to have run. The ICE server reply is handed to IceServerCallback along with
     * the device id, type and landscape flag.
     */
    public void connect(String deviceId,String deviceType,boolean onlyLandscape) {
        log.verbose("connect:"+deviceId);
        DeviceCommands.getInstance().getIceServers(null)
                .request(new IceServerCallback(this, deviceId, deviceType, onlyLandscape));
    }

    /**
     * The peer is disconnected before it is disposed, and it is disposed before the factory that
     * created it. The EGL context made in init goes last.
     */
    public void release() {
        disconnectPeer();

        if(peer !=null)peer.dispose();
        if (peerConnectionFactory != null) peerConnectionFactory.dispose();
        if (eglBase != null) eglBase.release();

    }

    public EglBase getEglBase() {
        return eglBase;
    }

    /**
     * PeerConnectionFactory.initialize must run before the builder, and eglBase must already exist
     * for the codec factories.
     */
    void initVideo() {
        Logger.getInstance().error("initVideo");

        // The encoder shares the EGL context; the two flags enable the Intel VP8 encoder and H.264
        // High Profile.
        final DefaultVideoEncoderFactory defaultVideoEncoderFactory =
                new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true);
        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .setEnableInternalTracer(true)
                        .createInitializationOptions();
        PeerConnectionFactory.initialize(initializationOptions);
        log.info("initialize");
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        log.info("defaultVideoEncoderFactory");
        DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());
        log.info("defaultVideoDecoderFactory");

        peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setVideoEncoderFactory(defaultVideoEncoderFactory)
                .setVideoDecoderFactory(defaultVideoDecoderFactory)
                .createPeerConnectionFactory();

        // Receiving audio and video is mandatory for the offer and answer exchange, while
        // DTLS-SRTP key agreement is only optional.
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        mediaConstraints.optional.add(
                new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
    }


    /**
     * Events the video side reports to the app; onVideoDisconnect receives the code and message
     * carried by a CONNECT package.
     */
    public interface VideoListener {
        void onAddStream(MediaStream mediaStream);
        void onVideoDisconnect(String code, String msg);
        void onOrientation(int orientation,int w, int h);
    }
}
