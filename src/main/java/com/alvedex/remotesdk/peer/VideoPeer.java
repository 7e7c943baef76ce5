package com.alvedex.remotesdk.peer;

import app.motion.proto.Direction;
import app.motion.proto.MotionRecord;
import app.motion.proto.Orientation;
import app.motion.proto.Sample;

import android.util.Base64;

import com.alvedex.remotesdk.RemoteSdk;
import com.alvedex.remotesdk.command.message.WsPackage;
import com.google.protobuf.MessageLite;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * One WebRTC session with a device. It answers the device's offer, sends the answer ("ANSWER",
 * {type, sdp}) and its own candidates ("CANDIDATE", {mid, mLineIndex, candidate}) through
 * VideoManager.sendVideoCommand, hands the device's stream to the video listener and reports a
 * failed or dropped connection as VIDEO_DISCONNECTED.
 * Input goes to the device over the "input" data channel: touches as binary MotionRecord frames,
 * keys and the video size as WsPackage JSON text frames.
 */
public class VideoPeer implements SdpObserver, PeerConnection.Observer {
    final VideoManager owner;
    final String deviceId;
    final PeerConnection peerConnection;
    final DataChannel dataChannel;

    VideoPeer(VideoManager owner, String deviceId, List<PeerConnection.IceServer> iceServers) {
        this.owner = owner;
        this.deviceId = deviceId;
        peerConnection = owner.peerConnectionFactory.createPeerConnection(iceServers, this);
        dataChannel = peerConnection.createDataChannel("input", new DataChannel.Init());
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
        peerConnection.setRemoteDescription(observer, sdp);
    }

    public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
        peerConnection.createAnswer(observer, constraints);
    }

    public SessionDescription getRemoteDescription() {
        return peerConnection.getRemoteDescription();
    }

    public void addIceCandidate(IceCandidate candidate) {
        peerConnection.addIceCandidate(candidate);
    }

    public void disconnect() {
        dataChannel.close();
        peerConnection.close();
    }

    public void dispose() {
        dataChannel.dispose();
        peerConnection.dispose();
    }

    /**
     * Tells the device the video size and orientation: "VIDEO"/"VIDEO_SIZE" with data
     * {h, w, orientation: Base64 of the orientation message}.
     */
    public void sendVideoSize(int height, int width, MessageLite orientation) {
        JSONObject data = new JSONObject();
        try {
            data.put("h", height);
            data.put("w", width);
            data.put("orientation", Base64.encodeToString(orientation.toByteArray(), Base64.NO_WRAP));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WsPackage wsPackage = new WsPackage();
        wsPackage.setService("VIDEO");
        wsPackage.setCmd("VIDEO_SIZE");
        wsPackage.setTo(deviceId);
        wsPackage.setData(data);
        send(wsPackage);
    }

    /** A touch as a binary MotionRecord: direction = action, the screen orientation, samplesA = [(x, y)]. */
    public void sendTouch(int x, int y, RemoteSdk.ActionEventEnum action, Orientation orientation) {
        MotionRecord record = MotionRecord.newBuilder()
                .setDirection(Direction.forNumber(action.val))
                .setOrientation(orientation)
                .addAllSamplesA(Collections.singletonList(Sample.newBuilder().setX(x).setY(y).build()))
                .build();
        send(record.toByteArray(), true);
    }

    /** A key as "OPER"/"KEY" with data {keyCode, action}. */
    public void sendKey(int keyCode, RemoteSdk.ActionEventEnum action) {
        JSONObject data = new JSONObject();
        try {
            data.put("keyCode", keyCode);
            data.put("action", action.val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WsPackage wsPackage = new WsPackage();
        wsPackage.setService("OPER");
        wsPackage.setCmd("KEY");
        wsPackage.setTo(deviceId);
        wsPackage.setData(data);
        send(wsPackage);
    }

    /** WsPackage JSON as a text frame. */
    private void send(WsPackage wsPackage) {
        send(WsPackage.toJson(wsPackage).getBytes(Charset.forName("utf-8")), false);
    }

    /** Dropped, with a log line, while the channel is not open. */
    private void send(byte[] bytes, boolean binary) {
        if (!dataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(bytes), binary))) {
            owner.log.error("data channel not open, %s bytes dropped", bytes.length);
        }
    }

    @Override
    public void onCreateSuccess(SessionDescription sdp) {
        peerConnection.setLocalDescription(this, sdp);
        JSONObject data = new JSONObject();
        try {
            data.put("type", sdp.type.canonicalForm());
            data.put("sdp", sdp.description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.sendVideoCommand(deviceId, "ANSWER", data);
    }

    @Override
    public void onSetSuccess() {
        owner.log.debug("video sdp set");
    }

    @Override
    public void onCreateFailure(String error) {
        fail("create answer: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        fail("set sdp: " + error);
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        JSONObject data = new JSONObject();
        try {
            data.put("mid", candidate.sdpMid);
            data.put("mLineIndex", candidate.sdpMLineIndex);
            data.put("candidate", candidate.sdp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.sendVideoCommand(deviceId, "CANDIDATE", data);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        owner.log.debug("video ice %s", newState);
        if (newState == PeerConnection.IceConnectionState.FAILED
                || newState == PeerConnection.IceConnectionState.DISCONNECTED) {
            fail("ice " + newState);
        }
    }

    @Override
    public void onAddStream(MediaStream stream) {
        if (owner.listener != null) {
            owner.listener.onAddStream(stream);
        }
    }

    private void fail(String error) {
        owner.log.error("video peer %s", error);
        if (owner.listener != null) {
            owner.listener.onVideoDisconnect(RemoteSdk.ErrCode.VIDEO_DISCONNECTED, error);
        }
    }
}
