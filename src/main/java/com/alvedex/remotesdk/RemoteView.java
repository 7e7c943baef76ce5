package com.alvedex.remotesdk;

import app.motion.proto.Orientation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alvedex.remotesdk.command.DeviceCommands;
import com.alvedex.remotesdk.command.PkgDispatcher;
import com.alvedex.remotesdk.logging.Logger;
import com.alvedex.remotesdk.peer.VideoManager;

import org.webrtc.MediaStream;
import org.webrtc.SurfaceViewRenderer;

/**
 * Shows the device's screen and sends input to it. connect registers the view's VideoManager for
 * the device's "VIDEO" packages and starts the video; the stream's first video track is drawn
 * here. Touches on the view, and the send methods, go to the device over the peer's data channel;
 * view coordinates are scaled to the device's screen size from its last ORIENTATION message.
 */
public class RemoteView extends SurfaceViewRenderer {
    /** What this client tells the device it is, in the CONNECT request; it also asks for no fixed landscape. */
    private static final String DEVICE_TYPE = "ANDROID";

    Logger log = Logger.getInstance();
    private VideoManager videoManager;
    private IRemoteViewListener listener;
    private RemoteSdk.ResolutionEnum resolution = RemoteSdk.ResolutionEnum.P720;
    private String deviceId;
    private Orientation orientation = Orientation.UNKNOWN_ORI;
    private int screenWidth = 720;
    private int screenHeight = 1280;

    private final VideoManager.VideoListener videoListener = new VideoManager.VideoListener() {
        @Override
        public void onAddStream(MediaStream mediaStream) {
            if (!mediaStream.videoTracks.isEmpty()) {
                mediaStream.videoTracks.get(0).addSink(RemoteView.this);
            }
            notifyStatus(RemoteSdk.ConnStatus.CONNECTED, null, null);
        }

        @Override
        public void onVideoDisconnect(String code, String msg) {
            notifyStatus(RemoteSdk.ConnStatus.DISCONNECTED, code, msg);
        }

        /** 2 is landscape; anything else counts as portrait. */
        @Override
        public void onOrientation(int orientation, int w, int h) {
            boolean landscape = orientation == Orientation.HORIZON.getNumber();
            RemoteView.this.orientation = landscape ? Orientation.HORIZON : Orientation.VERTICAL;
            screenWidth = w;
            screenHeight = h;
            if (listener != null) {
                listener.onOrientationChange(landscape ? RemoteSdk.OrientationEnum.HORIZON : RemoteSdk.OrientationEnum.VERTICAL, w, h);
            }
        }
    };

    public RemoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        videoManager = new VideoManager();
        videoManager.init(getContext());
        videoManager.setListener(videoListener);
        init(videoManager.getEglBase().getEglBaseContext(), null);
    }

    /** Leaves the device's "VIDEO" packages and frees the video manager's peer and factory; the renderer itself goes with release(). */
    public void dispose() {
        disconnect();
        videoManager.release();
    }

    public void connect(String deviceId) {
        this.deviceId = deviceId;
        PkgDispatcher.getInstance().registerHandler("VIDEO", deviceId, videoManager);
        notifyStatus(RemoteSdk.ConnStatus.CONNECTING, null, null);
        videoManager.connect(deviceId, DEVICE_TYPE, false);
    }

    public void disconnect() {
        videoManager.disconnectPeer();
        if (deviceId != null) {
            PkgDispatcher.getInstance().unregisterHandler("VIDEO", deviceId);
        }
    }

    public RemoteSdk.ResolutionEnum getResolution() {
        return resolution;
    }

    /** Sent to the device once connect has named it; before that it is only kept. */
    public void setResolution(RemoteSdk.ResolutionEnum resolution) {
        this.resolution = resolution;
        if (deviceId != null) {
            DeviceCommands.getInstance().changeResolution(deviceId, resolution.val);
        }
    }

    public void setRemoteViewListener(IRemoteViewListener listener) {
        this.listener = listener;
    }

    /** Dropped, with a log line, until the video peer exists. */
    public void sendTouchEvent(int x, int y, RemoteSdk.ActionEventEnum action) {
        if (videoManager.peer != null) {
            videoManager.peer.sendTouch(x, y, action, orientation);
        } else {
            log.error("no video peer, touch dropped");
        }
    }

    public void sendKeyEvent(int keyCode, RemoteSdk.ActionEventEnum action) {
        if (videoManager.peer != null) {
            videoManager.peer.sendKey(keyCode, action);
        } else {
            log.error("no video peer, key %s dropped", keyCode);
        }
    }

    public void sendClickEvent(int x, int y) {
        sendTouchEvent(x, y, RemoteSdk.ActionEventEnum.DOWN);
        sendTouchEvent(x, y, RemoteSdk.ActionEventEnum.UP);
    }

    public void sendClickKeyEvent(int keyCode) {
        sendKeyEvent(keyCode, RemoteSdk.ActionEventEnum.DOWN);
        sendKeyEvent(keyCode, RemoteSdk.ActionEventEnum.UP);
    }

    /** The first pointer only; a cancelled gesture ends as UP. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RemoteSdk.ActionEventEnum action;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                action = RemoteSdk.ActionEventEnum.DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                action = RemoteSdk.ActionEventEnum.MOVE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                action = RemoteSdk.ActionEventEnum.UP;
                break;
            default:
                return true;
        }
        sendTouchEvent((int) (event.getX() * screenWidth / getWidth()), (int) (event.getY() * screenHeight / getHeight()), action);
        return true;
    }

    private void notifyStatus(RemoteSdk.ConnStatus status, String errCode, String errMsg) {
        if (listener != null) {
            listener.onConnStatusChange(status, errCode, errMsg);
        }
    }

    public interface IRemoteViewListener {
        void onConnStatusChange(RemoteSdk.ConnStatus status, String errCode, String errMsg);

        void onOrientationChange(RemoteSdk.OrientationEnum orientation, int width, int height);
    }
}
