package com.alvedex.remotesdk.peer;

import com.alvedex.remotesdk.bean.ResponseCode;
import com.alvedex.remotesdk.command.message.WsPackage;
import com.alvedex.remotesdk.request.IResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

/**
 * Second step of VideoManager.connect: with the ICE servers in hand it replaces the manager's
 * peer with a new one and asks the device to start streaming ("VIDEO"/"CONNECT", tracked, data
 * {deviceType, onlyLandscape}); the device then sends its OFFER. A failure of either request
 * (including the 1304 time-out) reaches the video listener as a disconnect with its code.
 */
public class IceServerCallback implements IResponseCallback<List<PeerConnection.IceServer>> {
    final VideoManager owner;
    final String deviceId;
    final String deviceType;
    final boolean onlyLandscape;

    public IceServerCallback(VideoManager owner, String deviceId, String deviceType, boolean onlyLandscape) {
        this.owner = owner;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.onlyLandscape = onlyLandscape;
    }

    /** An empty or unreadable server list (null) still connects, with host candidates only. */
    @Override
    public void onSuccess(List<PeerConnection.IceServer> iceServers) {
        if (owner.peer != null) {
            owner.peer.dispose();
        }
        owner.peer = new VideoPeer(owner, deviceId, iceServers == null ? new ArrayList<PeerConnection.IceServer>() : iceServers);
        JSONObject data = new JSONObject();
        try {
            data.put("deviceType", deviceType);
            data.put("onlyLandscape", onlyLandscape);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.sendVideoCommand(deviceId, "CONNECT", null, null, data, new IResponseCallback<WsPackage>() {
            @Override
            public void onSuccess(WsPackage result) {
                owner.log.debug("video CONNECT accepted by %s", deviceId);
            }

            @Override
            public void onFailed(ResponseCode code) {
                IceServerCallback.this.onFailed(code);
            }
        });
    }

    @Override
    public void onFailed(ResponseCode code) {
        owner.log.error("video connect failed %s", code);
        if (owner.listener != null) {
            owner.listener.onVideoDisconnect(code.getErrCode(), code.getMsg());
        }
    }
}
