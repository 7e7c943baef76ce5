/*
 * Streams the local camera and microphone to a device over a WebRTC peer it offers itself. init
 * must run first: it builds the EGL context, the factory and whichever tracks are asked for.
 * connect registers for the device's "CAMERA" packages and fetches ICE servers, then asks the
 * device to connect; only after that does offer create the peer and send an SDP offer. The
 * device's answer and candidates come back through onCommand. Local SDP and ICE results come back
 * through the SdpObserver and Observer callbacks on this object. Methods that touch peerConnection
 * are synchronized so disconnect or deInit cannot race a reply.
 */
package com.alvedex.remotesdk.peer;

import android.content.Context;
import android.text.TextUtils;

import com.alvedex.remotesdk.CameraView;
import com.alvedex.remotesdk.RemoteSdk;
import com.alvedex.remotesdk.bean.ResponseCode;
import com.alvedex.remotesdk.command.CommandListener;
import com.alvedex.remotesdk.command.DeviceCommands;
import com.alvedex.remotesdk.command.PkgDispatcher;
import com.alvedex.remotesdk.command.message.WsPackage;
import com.alvedex.remotesdk.logging.Logger;
import com.alvedex.remotesdk.request.IResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Sends the local camera (when there is a preview view) and microphone (when asked) to the device.
 * connect: fetch ICE servers, "CAMERA"/"CONNECT_CAMERA", then offer ("OFFER_CAMERA") and
 * candidates ("CANDIDATE_CAMERA"). The device answers with "ANSWER_CAMERA" {type, sdp} and
 * "CANDIDATE_CAMERA" {mid, mLineIndex, candidate}. Status: CONNECTING on connect, CONNECTED when
 * ICE connects, DISCONNECTED on any failure.
 */
public class CameraPkgHandler implements CommandListener, SdpObserver, PeerConnection.Observer,
        CameraVideoCapturer.CameraSwitchHandler {
    Logger log = Logger.getInstance();
    private ConnStatusListener listener;
    private EglBase eglBase;
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private SurfaceTextureHelper textureHelper;
    private CameraVideoCapturer capturer;
    /**
     * Tracks the side in use; it is set at init and updated only when a switch completes.
     */
    private boolean frontCamera;
    private VideoTrack videoTrack;
    private AudioTrack audioTrack;
    private boolean hasAudio;
    /**
     * Non-null only between connect and disconnect, which keeps disconnect from sending its
     * command twice.
     */
    private String deviceId;

    /** Opens the front camera (else the first one) when hasCameraView, the microphone when hasAudio. */
    public void init(Context context, boolean hasCameraView, boolean hasAudio) {
        this.hasAudio = hasAudio;
        eglBase = EglBase.create();
        // The factory needs this global initialization before PeerConnectionFactory.builder() is
        // used.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions());
        factory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true))
                .createPeerConnectionFactory();
        Camera2Enumerator enumerator = new Camera2Enumerator(context);
        String[] cameras = enumerator.getDeviceNames();
        if (hasCameraView && cameras.length > 0) {
            // The first camera is the fallback when none faces the front.
            String camera = cameras[0];
            for (String name : cameras) {
                if (enumerator.isFrontFacing(name)) {
                    camera = name;
                    break;
                }
            }
            frontCamera = enumerator.isFrontFacing(camera);
            capturer = enumerator.createCapturer(camera, null);
            // false marks the source as a camera rather than a screencast.
            VideoSource source = factory.createVideoSource(false);
            textureHelper = SurfaceTextureHelper.create("CameraCapture", eglBase.getEglBaseContext());
            capturer.initialize(textureHelper, context, source.getCapturerObserver());
            // The camera is asked for 1280x720 at 30 frames per second.
            capturer.startCapture(1280, 720, 30);
            videoTrack = factory.createVideoTrack("camera", source);
        }
        if (hasAudio) {
            audioTrack = factory.createAudioTrack("microphone", factory.createAudioSource(new MediaConstraints()));
        }
    }

    public void setConnStatusListener(ConnStatusListener listener) {
        this.listener = listener;
    }

    public void addSink(CameraView view) {
        // Without a camera (no preview view at init, or no cameras), there is no track and the
        // view gets nothing.
        if (videoTrack != null) {
            videoTrack.addSink(view);
        }
    }

    public EglBase getEglBase() {
        return eglBase;
    }

    public void connect(final String deviceId) {
        this.deviceId = deviceId;
        // Registering before any request means the device's ANSWER_CAMERA and CANDIDATE_CAMERA
        // packages reach onCommand.
        PkgDispatcher.getInstance().registerHandler("CAMERA", deviceId, this);
        notifyStatus(RemoteSdk.ConnStatus.CONNECTING, null, null);
        DeviceCommands.getInstance().getIceServers(null).request(new IResponseCallback<List<PeerConnection.IceServer>>() {
            @Override
            public void onSuccess(final List<PeerConnection.IceServer> iceServers) {
                DeviceCommands.getInstance().connectCamera(deviceId, iceServers, hasAudio, "all").request(new IResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // A null server list becomes an empty one, so the peer is still created,
                        // just without ICE servers.
                        offer(iceServers == null ? new ArrayList<PeerConnection.IceServer>() : iceServers);
                    }

                    @Override
                    public void onFailed(ResponseCode code) {
                        notifyStatus(RemoteSdk.ConnStatus.DISCONNECTED, code.getErrCode(), code.getMsg());
                    }
                });
            }

            @Override
            public void onFailed(ResponseCode code) {
                notifyStatus(RemoteSdk.ConnStatus.DISCONNECTED, code.getErrCode(), code.getMsg());
            }
        });
    }

    private synchronized void offer(List<PeerConnection.IceServer> iceServers) {
        // After deInit the factory is null, so a late connectCamera reply creates nothing.
        if (factory == null) {
            return;
        }
        peerConnection = factory.createPeerConnection(iceServers, this);
        if (videoTrack != null) {
            // Both tracks use the same stream id "camera", so the device can see them as one
            // stream.
            peerConnection.addTrack(videoTrack, Collections.singletonList("camera"));
        }
        if (audioTrack != null) {
            peerConnection.addTrack(audioTrack, Collections.singletonList("camera"));
        }
        // The offer's result arrives through onCreateSuccess or onCreateFailure on this object.
        peerConnection.createOffer(this, new MediaConstraints());
    }

    public synchronized void disconnect() {
        if (deviceId != null) {
            DeviceCommands.getInstance().disconnectCamera(deviceId);
            PkgDispatcher.getInstance().unregisterHandler("CAMERA", deviceId);
            // Cleared so a second disconnect, or the one inside deInit, sends no command.
            deviceId = null;
        }
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
    }

    /** Stops the camera and frees everything init made; safe to call twice. */
    public synchronized void deInit() {
        disconnect();
        if (capturer != null) {
            try {
                capturer.stopCapture();
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the capturer is still disposed below.
                Thread.currentThread().interrupt();
            }
            capturer.dispose();
            capturer = null;
        }
        if (textureHelper != null) {
            textureHelper.dispose();
            textureHelper = null;
        }
        if (factory != null) {
            factory.dispose();
            factory = null;
            // Released inside the factory check, so a second deInit does not release the EGL
            // context again.
            eglBase.release();
        }
    }

    /** Switches only when the wanted side differs from the current one. */
    public void switchCamera(boolean front) {
        if (capturer != null && front != frontCamera) {
            // switchCamera moves to the other camera; frontCamera changes only in
            // onCameraSwitchDone.
            capturer.switchCamera(this);
        }
    }

    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
        frontCamera = isFrontCamera;
    }

    @Override
    public void onCameraSwitchError(String errorDescription) {
        log.error("switchCamera %s", errorDescription);
    }

    @Override
    public synchronized void onCommand(WsPackage wsPackage) {
        JSONObject data = wsPackage.getJsonData();
        // A package is ignored when no peer exists yet, when it carries no JSON data, or when it
        // has a non-empty code.
        if (peerConnection == null || data == null || !TextUtils.isEmpty(wsPackage.getCode())) {
            log.error("camera ignores %s", wsPackage);
        } else if (TextUtils.equals(wsPackage.getCmd(), "ANSWER_CAMERA")) {
            // The type defaults to "answer" when the device leaves it out.
            peerConnection.setRemoteDescription(this, new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(data.optString("type", "answer")), data.optString("sdp")));
        } else if (TextUtils.equals(wsPackage.getCmd(), "CANDIDATE_CAMERA")) {
            // optInt gives mLineIndex 0 when the field is absent.
            peerConnection.addIceCandidate(new IceCandidate(data.optString("mid"), data.optInt("mLineIndex"), data.optString("candidate")));
        }
    }

    @Override
    public synchronized void onCreateSuccess(SessionDescription sdp) {
        if (peerConnection != null) {
            // The local description is set before the offer is sent, so the candidates gathered
            // from it follow the offer.
            peerConnection.setLocalDescription(this, sdp);
            DeviceCommands.getInstance().sendOffer(deviceId, sdp.type.canonicalForm(), sdp.description);
        }
    }

    @Override
    public void onSetSuccess() {
        // Reached for both setLocalDescription and setRemoteDescription, since this object
        // observes both.
        log.debug("camera sdp set");
    }

    @Override
    public void onCreateFailure(String error) {
        notifyStatus(RemoteSdk.ConnStatus.DISCONNECTED, RemoteSdk.ErrCode.VIDEO_DISCONNECTED, error);
    }

    @Override
    public void onSetFailure(String error) {
        notifyStatus(RemoteSdk.ConnStatus.DISCONNECTED, RemoteSdk.ErrCode.VIDEO_DISCONNECTED, error);
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // Each locally gathered candidate is forwarded to the device as it appears.
        DeviceCommands.getInstance().sendCandidate(deviceId, candidate.sdpMLineIndex, candidate.sdpMid, candidate.sdp);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        // Only CONNECTED, FAILED and DISCONNECTED produce a status; other ICE states are not
        // reported.
        if (newState == PeerConnection.IceConnectionState.CONNECTED) {
            notifyStatus(RemoteSdk.ConnStatus.CONNECTED, null, null);
        } else if (newState == PeerConnection.IceConnectionState.FAILED
                || newState == PeerConnection.IceConnectionState.DISCONNECTED) {
            notifyStatus(RemoteSdk.ConnStatus.DISCONNECTED, RemoteSdk.ErrCode.VIDEO_DISCONNECTED, "ice " + newState);
        }
    }

    /** The device sends nothing back on this connection. */
    @Override
    public void onAddStream(MediaStream stream) {
    }

    private void notifyStatus(RemoteSdk.ConnStatus status, String errCode, String errMsg) {
        // Without a listener, status changes are dropped.
        if (listener != null) {
            listener.onConnStatusChange(status, errCode, errMsg);
        }
    }

    public interface ConnStatusListener {
        void onConnStatusChange(RemoteSdk.ConnStatus status, String errCode, String errMsg);
    }
}
