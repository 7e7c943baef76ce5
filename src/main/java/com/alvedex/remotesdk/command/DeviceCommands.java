/*
 * Builds and sends the command packages an app uses to drive a remote device. Most methods fill a
 * fresh WsPackage with a service name, a command name, an optional target device id and a JSON or
 * string payload, then hand it to the WebSocketManager singleton. Methods that return an
 * IRequestHandle use sendRequest so the caller can wait for the reply; the camera signalling,
 * resolution, disconnect and paste methods use sendPackage and return nothing. ICE server lists
 * travel as the two-character prefix WS followed by Base64 of a JSON array: connectCamera writes
 * that form, and parseIceServers reads it back.
 */
package com.alvedex.remotesdk.command;

import android.text.TextUtils;
import android.util.Base64;

import com.alvedex.remotesdk.command.message.WsPackage;
import com.alvedex.remotesdk.logging.Logger;
import com.alvedex.remotesdk.request.IRequestHandle;
import com.alvedex.remotesdk.request.chain.Request;

import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

/**
 * Device commands
 */
public class DeviceCommands {
    /**
     * Created lazily by getInstance, and shared by every caller in the process.
     */
    private static DeviceCommands instance;

    Logger logger = Logger.getInstance();

    private DeviceCommands() {
    }

    public static DeviceCommands getInstance() {
        // Locking on the class object on every call makes the null check and the construction one
        // atomic step, so concurrent first calls still produce a single instance.
        synchronized (DeviceCommands.class) {
            if (instance == null) {
                instance = new DeviceCommands();
            }
            return instance;
        }
    }

    /**
     * 检查会话 (CHECK_SESSION)
     */
    public IRequestHandle checkSession(String session) {
        logger.info("checkSession: " + session);
        WsPackage pkg = new WsPackage();
        pkg.setService("OPER");
        pkg.setCmd("CHECK_SESSION");
        // The session is sent as a bare string payload rather than a JSON object, and no target
        // device is set.
        pkg.setData(session);
        return WebSocketManager.getInstance().sendRequest(pkg);
    }

    /**
     * 连接摄像头请求
     */
    public IRequestHandle connectCamera(String to, List<PeerConnection.IceServer> iceServers, boolean isAudio, String iceTransportPolicy) {
        logger.info("connectCamera");
        WsPackage pkg = new WsPackage();
        pkg.setService("CAMERA");
        pkg.setCmd("CONNECT_CAMERA");
        pkg.setTo(to);
        JSONObject data = new JSONObject();
        // A null server list still yields an empty array, so the encoded iceServers field is
        // always present in the payload.
        JSONArray jsonarray = new JSONArray();
        if (iceServers != null) {
            for (PeerConnection.IceServer server : iceServers) {
                JSONObject item = new JSONObject();
                try {
                    item.put("urls", server.uri);
                    item.put("username", server.username);
                    item.put("credential", server.password);
                    // An entry whose put throws is left out, so the array can hold fewer entries
                    // than the list.
                    jsonarray.put(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The WS prefix is two characters, which matches the substring(2) in parseIceServers.
        // Base64.DEFAULT may break long output into lines, and decoding with the same flag accepts
        // those line breaks.
        String ice = "WS" + Base64.encodeToString(jsonarray.toString().getBytes(Charset.forName("utf-8")),Base64.DEFAULT);
        try {
            data.put("isAudio", isAudio);
            data.put("iceServers", ice);
            data.put("iceTransportPolicy", iceTransportPolicy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pkg.setData(data);
        return WebSocketManager.getInstance().sendRequest(pkg);
    }

    /**
     * 清除应用数据
     */
    public IRequestHandle<WsPackage> cleanApps(String to, boolean cleanTop) {
        logger.info("cleanApp: ");
        WsPackage pkg = new WsPackage();
        pkg.setService("UTIL");
        pkg.setCmd("CLEAN_ALL_APP");
        pkg.setTo(to);
        JSONObject data = new JSONObject();
        try {
            data.put("cleanTop", cleanTop);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pkg.setData(data);
        return WebSocketManager.getInstance().sendRequest(pkg);
    }

    /**
     * 推送候选人信息
     */
    public void sendCandidate(String to, int sdpMLineIndex, String sdpMid, String candidate) {
        logger.info("sendCameraCandidate");
        WsPackage pkg = new WsPackage();
        pkg.setService("CAMERA");
        pkg.setCmd("CANDIDATE_CAMERA");
        pkg.setTo(to);
        JSONObject data = new JSONObject();
        try {
            // The JSON keys are mLineIndex and mid, shorter than the parameter names, and a
            // receiver reads them under these keys.
            data.put("mLineIndex", sdpMLineIndex);
            data.put("mid", sdpMid);
            data.put("candidate", candidate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pkg.setData(data);
        WebSocketManager.getInstance().sendPackage(pkg);
    }

    /**
     * 动态更改视频分辨率
     */
    public void changeResolution(String to, String resolution) {
        logger.info("changeResolution: " + resolution);
        WsPackage pkg = new WsPackage();
        pkg.setService("VIDEO");
        pkg.setCmd("RESOLUTION");
        pkg.setTo(to);
        JSONObject json = new JSONObject();
        try {
            json.put("resolution", resolution);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pkg.setData(json);
        WebSocketManager.getInstance().sendPackage(pkg);
    }

    /**
     * 发送摄像头offer
     */
    public void sendOffer(String to, String type, String sdp) {
        logger.info("sendCameraOffer");
        WsPackage pkg = new WsPackage();
        pkg.setService("CAMERA");
        pkg.setCmd("OFFER_CAMERA");
        pkg.setTo(to);
        JSONObject pd = new JSONObject();
        try {
            // type and sdp are sent as given; a null value makes org.json drop that key from the
            // payload.
            pd.put("type", type);
            pd.put("sdp", sdp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pkg.setData(pd);
        WebSocketManager.getInstance().sendPackage(pkg);
    }

    /**
     * 断开连接
     *
     * @param to 设备id
     */
    public void disconnectCamera(String to) {
        logger.info("disconnectCamera");
        WsPackage pkg = new WsPackage();
        pkg.setService("CAMERA");
        pkg.setCmd("DISCONNECT_CAMERA");
        pkg.setTo(to);
        // No data is set, so this package carries a null payload.
        WebSocketManager.getInstance().sendPackage(pkg);
    }

    /**
     * 粘贴函数
     *
     * @param text 当前复制的文本
     */
    public void sendPaste(String to, String text) {
        // The pasted text itself is written to the log.
        logger.info("sendPaste: " + text);
        WsPackage pkg = new WsPackage();
        pkg.setService("OPER");
        pkg.setCmd("PASTE");
        pkg.setTo(to);
        JSONObject data = new JSONObject();
        try {
            data.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pkg.setData(data);
        WebSocketManager.getInstance().sendPackage(pkg);
    }

    /**
     * 请求ices
     */
    public IRequestHandle<List<PeerConnection.IceServer>> getIceServers(String ices) {
        // TextUtils.isEmpty is true for null or an empty string; in that case the list is fetched
        // from the server, and the reply is converted by an IceServerConverter that is given this
        // instance. Any other string is parsed locally.
        if (TextUtils.isEmpty(ices)) {
            WsPackage pkg = new WsPackage();
            pkg.setService("VIDEO");
            pkg.setCmd("GET_ICE_SERVER");
            return Request.fromHandle(
                    WebSocketManager.getInstance().sendRequest(pkg)
            ).transform(new IceServerConverter(this));
        }
        // parseIceServers can return null for unparseable JSON or an empty array, and that value
        // is wrapped as it is.
        return Request.just(parseIceServers(ices));
    }

    /**
     * 启动应用
     */
    public IRequestHandle startApp(String to, String packageName) {
        logger.info("startApp: " + packageName);
        WsPackage pkg = new WsPackage();
        pkg.setService("UTIL");
        pkg.setCmd("START_APP");
        pkg.setTo(to);
        JSONObject json = new JSONObject();
        try {
            json.put("packageName", packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pkg.setData(json);
        return WebSocketManager.getInstance().sendRequest(pkg);
    }

    /**
     * 停止应用
     */
    public IRequestHandle stopApp(String to, String packageName) {
        logger.info("stopApp: " + packageName);
        WsPackage pkg = new WsPackage();
        pkg.setService("UTIL");
        pkg.setCmd("STOP_APP");
        pkg.setTo(to);
        JSONObject json = new JSONObject();
        try {
            json.put("packageName", packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pkg.setData(json);
        return WebSocketManager.getInstance().sendRequest(pkg);
    }

    /**
     * 解析iceServer
     */
    List<PeerConnection.IceServer> parseIceServers(String ices) {
        // the encoded list carries ICE credentials, so its content is not logged
        logger.debug("prsIces:%s", "<redacted>");
        // Expects the WS-prefixed form built in connectCamera, because the first two characters
        // are dropped before decoding. A string shorter than two characters throws
        // StringIndexOutOfBoundsException, and invalid Base64 makes Base64.decode throw
        // IllegalArgumentException.
        byte[] bytes = Base64.decode(ices.substring(2),Base64.DEFAULT);
        String json = new String(bytes, Charset.forName("utf-8"));
        JSONArray array = null;
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable JSON yields null rather than an empty list, so callers must handle null.
            return null;
        }
        int length = array.length();
        if (length == 0) {
            logger.error("length == 0");
            // An empty array gives null as well. An array whose entries are all non-objects still
            // gives an empty list.
            return null;
        }
        List<PeerConnection.IceServer> list = new LinkedList<>();
        for (int i = 0; i < length; i++) {
            // optJSONObject returns null for an entry that is not a JSON object, and such entries
            // are skipped.
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                String url = item.optString("urls");
                String username = item.optString("username");
                // optString gives an empty string for a missing field, so a server listed without
                // credentials gets an empty username and credential.
                String credential = item.optString("credential");
                PeerConnection.IceServer server = new PeerConnection.IceServer(url, username, credential);
                list.add(server);
                logger.info("iceUrl:" + url);
            }
        }
        return list;
    }

    /**
     * 摇一摇
     */
    public IRequestHandle<WsPackage> sendShake(String to) {
        logger.info("sendShake");
        WsPackage pkg = new WsPackage();
        pkg.setService("SENSOR");
        pkg.setCmd("SHAKE");
        pkg.setTo(to);
        // An empty JSON object is set as data, so the payload is {} rather than absent.
        pkg.setData(new JSONObject());
        return WebSocketManager.getInstance().sendRequest(pkg);
    }

}
