/* Stand-in for the cloud-phone signalling server (no such server can be had here): the WebSocket at
   WsUrl + "/cp/ws/<token>" that the backend hands out in GetPhonePageUrl, sharing the backend's phone state.
   Tracked requests get a reply with their service and seq; untracked frames change state silently;
   frames from the device carry from = cloud id and seq 0. */
package com.melmevan.cloudphone.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmevan.cloudphone.stubserver.State.App;
import com.melmevan.cloudphone.stubserver.State.Grant;
import com.melmevan.cloudphone.stubserver.State.Phone;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;

import static com.melmevan.cloudphone.stubserver.Backend.obj;
import static com.melmevan.cloudphone.stubserver.Backend.opt;

final class SignalServer extends WebSocketServer {
    /** Client requests that wait for a reply (DeviceCommands.sendRequest); every other frame gets none. */
    private static final Set<String> TRACKED = Set.of("OPER/CHECK_SESSION", "OPER/HEART_BEAT", "VIDEO/GET_ICE_SERVER",
            "VIDEO/CONNECT", "UTIL/CLEAN_ALL_APP", "UTIL/START_APP", "UTIL/STOP_APP", "SENSOR/SHAKE", "CAMERA/CONNECT_CAMERA");
    private final StubServer server;
    private final State state;
    private final String fingerprint;
    private final byte[] turnSecret = State.alnum(32).getBytes(StandardCharsets.UTF_8);
    private final boolean connectAck = !"false".equals(System.getProperty("stub.videoConnectAck"));
    /** Cloud ids whose heartbeats go unanswered (a link that stalls; set through /_stub/heartbeat). */
    final Set<String> unanswered = new HashSet<>();

    /** What one socket is bound to: the token of its path, then the remote session once checked. */
    private static final class Link {
        final String token;
        Grant grant;

        Link(String token) {
            this.token = token;
        }
    }

    SignalServer(StubServer server, InetSocketAddress address, SSLContext ssl, byte[] certificate) throws Exception {
        super(address);
        this.server = server;
        this.state = server.state;
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ssl));
        setReuseAddr(true);
        // A client that drops its socket without a close frame is noticed by the next unanswered ping, within seconds.
        setConnectionLostTimeout(2);
        String hex = HexFormat.ofDelimiter(":").withUpperCase().formatHex(MessageDigest.getInstance("SHA-256").digest(certificate));
        fingerprint = "sha-256 " + hex;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor().replaceFirst("\\?.*", "");
        String token = path.startsWith("/cp/ws/") ? path.substring(7) : "";
        conn.setAttachment(new Link(token));
        synchronized (state) {
            Grant g = state.wsGrants.get(token);
            long now = System.currentTimeMillis();
            if (g != null) {
                g.connects.removeIf(t -> now - t >= 5000);
                g.connects.add(now);
            }
        }
        StubServer.log("ws open " + (token.isEmpty() ? path : "/cp/ws/…"));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        StubServer.log("ws closed " + code + (remote ? " by client" : " by server"));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        StubServer.log("ws error " + ex);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        StubServer.log("ws <- " + text);
        JsonObject f;
        try {
            f = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            StubServer.log("ws: not a JSON object, ignored");
            return;
        }
        synchronized (state) {
            handle(conn, conn.getAttachment(), f);
        }
    }

    private void handle(WebSocket conn, Link link, JsonObject f) {
        String key = opt(f, "service") + "/" + opt(f, "cmd");
        JsonObject d = f.get("data") != null && f.get("data").isJsonObject() ? f.getAsJsonObject("data") : new JsonObject();
        boolean tracked = TRACKED.contains(key);
        long now = System.currentTimeMillis();
        if (key.equals("OPER/CHECK_SESSION")) {
            Grant g = state.wsGrants.get(link.token);
            if (g == null || !g.valid() || state.phoneByCloudId(g.cloudId) == null) {
                reply(conn, f, "1001", "session expired", null);
            } else if (g.connects.size() > 3) {
                reply(conn, f, "1306", "connect too often", null);
            } else {
                link.grant = g;
                reply(conn, f, "0000", "ok", obj("deviceId", g.cloudId, "session", opt(f, "data"), "expiresAt", State.time(g.expiresAt)));
            }
            return;
        }
        if (key.equals("OPER/HEART_BEAT") && link.grant != null && unanswered.contains(link.grant.cloudId)) {
            StubServer.log("ws: heartbeat left unanswered");
            return;
        }
        if (key.equals("OPER/HEART_BEAT")) {
            boolean expired = link.grant != null && !link.grant.valid();
            reply(conn, f, expired ? "1001" : "0000", expired ? "session expired" : "ok", obj("serverTime", now));
            if (expired) conn.close(1000, "session expired");
            return;
        }
        Phone p = link.grant != null && link.grant.valid() ? state.phoneByCloudId(link.grant.cloudId) : null;
        String to = opt(f, "to");
        String refusal = p == null ? "1001" : !to.isEmpty() && !to.equals(p.cloudId) ? "1404" : !p.started() ? "10001" : null;
        if (refusal != null) {
            if (tracked) reply(conn, f, refusal, refusal.equals("1001") ? "session not checked or expired"
                    : refusal.equals("1404") ? "unknown device " + to : "device not running", null);
            else StubServer.log("ws: " + key + " ignored (" + refusal + ")");
            return;
        }
        switch (key) {
            case "VIDEO/GET_ICE_SERVER": {
                reply(conn, f, "0000", "ok", obj("iceServers", iceServers(p)));
                break;
            }
            case "VIDEO/CONNECT": {
                if (connectAck) reply(conn, f, "0000", "ok", obj("deviceId", p.cloudId));
                String ufrag = State.alnum(8);
                send(conn, frame("VIDEO", "OFFER", p, obj("type", "offer", "sdp", offer(p, ufrag))));
                send(conn, frame("VIDEO", "CANDIDATE", p, obj("mid", "0", "mLineIndex", 0,
                        "candidate", "candidate:1 1 udp 2122260223 " + StubServer.HOST + " 3478 typ host generation 0 ufrag " + ufrag)));
                send(conn, frame("VIDEO", "ORIENTATION", p, orientation(p)));
                break;
            }
            case "VIDEO/ANSWER":
                p.answers++;
                break;
            case "VIDEO/CANDIDATE":
                p.candidates++;
                break;
            case "VIDEO/RESOLUTION":
                p.resolution = opt(d, "resolution").isEmpty() ? p.resolution : opt(d, "resolution");
                toDevice(p, "VIDEO", "ORIENTATION", orientation(p));
                break;
            case "UTIL/CLEAN_ALL_APP": {
                List<String> killed = new ArrayList<>(p.running);
                if (d.has("cleanTop") && !d.get("cleanTop").getAsBoolean() && !killed.isEmpty()) killed.remove(killed.size() - 1);
                p.running.removeAll(killed);
                reply(conn, f, "0000", "ok", obj("killed", killed));
                break;
            }
            case "UTIL/START_APP":
            case "UTIL/STOP_APP": {
                App a = p.app(opt(d, "packageName"));
                if (a == null) {
                    reply(conn, f, "1404", "app not installed", null);
                    break;
                }
                p.running.remove(a.PackageName);
                if (key.equals("UTIL/START_APP")) p.running.add(a.PackageName);
                reply(conn, f, "0000", "ok", obj("packageName", a.PackageName, "running", new ArrayList<>(p.running)));
                break;
            }
            case "SENSOR/SHAKE":
                reply(conn, f, "0000", "ok", obj("shakeCount", ++p.shakeCount));
                break;
            case "CAMERA/CONNECT_CAMERA":
                p.camera = true;
                reply(conn, f, "0000", "ok", obj("isAudio", d.has("isAudio") && d.get("isAudio").getAsBoolean()));
                break;
            case "CAMERA/OFFER_CAMERA": {
                // The device takes the client's camera/microphone offer: its answer, then its candidate.
                p.camera = true;
                String ufrag = State.alnum(8);
                send(conn, frame("CAMERA", "ANSWER_CAMERA", p, obj("type", "answer", "sdp", answer(p, opt(d, "sdp"), ufrag))));
                send(conn, frame("CAMERA", "CANDIDATE_CAMERA", p, obj("mid", "0", "mLineIndex", 0,
                        "candidate", "candidate:1 1 udp 2122260223 " + StubServer.HOST + " 3478 typ host generation 0 ufrag " + ufrag)));
                break;
            }
            case "CAMERA/CANDIDATE_CAMERA":
                p.camera = true;
                break;
            case "CAMERA/DISCONNECT_CAMERA":
                p.camera = false;
                break;
            case "OPER/PASTE":
                p.clipboard = opt(d, "text");
                break;
            default:
                if (tracked) reply(conn, f, "1404", "unsupported " + key, null);
                else StubServer.log("ws: unknown frame " + key + " (no reply)");
        }
    }

    /** Sends a device-side frame to every checked socket of this phone; returns how many got it. */
    int toDevice(Phone p, String service, String cmd, JsonObject data) {
        int n = 0;
        for (WebSocket c : getConnections()) {
            Link l = c.getAttachment();
            if (l != null && l.grant != null && l.grant.cloudId.equals(p.cloudId) && c.isOpen()) {
                send(c, frame(service, cmd, p, data));
                n++;
            }
        }
        return n;
    }

    /** How many checked sockets of this phone are open. */
    int sockets(Phone p) {
        int n = 0;
        for (WebSocket c : getConnections()) {
            Link l = c.getAttachment();
            if (l != null && l.grant != null && l.grant.cloudId.equals(p.cloudId) && c.isOpen()) n++;
        }
        return n;
    }

    private static JsonObject frame(String service, String cmd, Phone p, JsonObject data) {
        JsonObject o = obj("service", service, "cmd", cmd, "seq", 0, "from", p.cloudId);
        o.add("data", data);
        return o;
    }

    /** A reply: the request's service, cmd and seq, a string code, addressed back to its sender. */
    private void reply(WebSocket conn, JsonObject req, String code, String message, JsonObject data) {
        Link l = conn.getAttachment();
        JsonObject o = obj("service", opt(req, "service"), "cmd", opt(req, "cmd"), "seq", req.has("seq") ? req.get("seq").getAsInt() : 0,
                "code", code, "message", message, "from", l.grant != null ? l.grant.cloudId : null,
                "to", opt(req, "from").isEmpty() ? null : opt(req, "from"), "data", data);
        send(conn, o);
    }

    private static void send(WebSocket conn, JsonObject frame) {
        String text = StubServer.GSON.toJson(frame);
        StubServer.log("ws -> " + text);
        conn.send(text);
    }

    /** "WS" + Base64 of [{urls, username, credential}]: a STUN entry and a TURN entry with time-limited credentials. */
    private String iceServers(Phone p) {
        String user = (System.currentTimeMillis() / 1000 + 24 * 3600) + ":" + p.cloudId, credential;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(turnSecret, "HmacSHA1"));
            credential = Base64.getEncoder().encodeToString(mac.doFinal(user.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JsonArray list = new JsonArray();
        list.add(obj("urls", "stun:" + StubServer.HOST + ":3478", "username", "", "credential", ""));
        list.add(obj("urls", "turn:" + StubServer.HOST + ":3478?transport=udp", "username", user, "credential", credential));
        return "WS" + Base64.getEncoder().encodeToString(list.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** orientation 1 = portrait, 2 = landscape; size from the phone's resolution ("720P" = 720 wide in portrait). */
    private static JsonObject orientation(Phone p) {
        int n = Integer.parseInt("0" + p.resolution.replaceAll("\\D", "")), w = n > 0 ? n : 720, h = (w * 16 / 9 + 1) & ~1;
        return p.orientation == 2 ? obj("orientation", 2, "w", h, "h", w) : obj("orientation", 1, "w", w, "h", h);
    }

    /** The device's answer to a camera offer: each offered section received, same mid and codecs, DTLS role active. */
    private String answer(Phone p, String offer, String ufrag) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + Math.abs(State.RANDOM.nextLong()) + " 2 IN IP4 0.0.0.0\r\ns=" + p.cloudId + "\r\nt=0 0\r\n");
        String pwd = State.alnum(24);
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("m=")) {
                sdp.append(line).append("\r\nc=IN IP4 0.0.0.0\r\na=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd)
                        .append("\r\na=fingerprint:").append(fingerprint).append("\r\na=setup:active\r\na=recvonly\r\n");
            } else if (line.startsWith("a=mid:") || line.startsWith("a=rtpmap:")) {
                sdp.append(line).append("\r\n");
            }
        }
        return sdp.toString();
    }

    /** The device's offer: sending video and audio, plus a data channel for input, one BUNDLE. */
    private String offer(Phone p, String ufrag) {
        String pwd = State.alnum(24);
        JsonObject size = orientation(p);
        String common = "c=IN IP4 0.0.0.0\r\na=ice-ufrag:" + ufrag + "\r\na=ice-pwd:" + pwd + "\r\na=fingerprint:" + fingerprint
                + "\r\na=setup:actpass\r\n";
        return "v=0\r\no=- " + Math.abs(State.RANDOM.nextLong()) + " 2 IN IP4 0.0.0.0\r\ns=" + p.cloudId + "\r\nt=0 0\r\n"
                + "a=group:BUNDLE 0 1 2\r\na=msid-semantic: WMS " + p.cloudId + "\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n" + common + "a=mid:0\r\na=sendonly\r\na=rtcp-mux\r\n"
                + "a=rtpmap:96 H264/90000\r\na=fmtp:96 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f\r\n"
                + "a=msid:" + p.cloudId + " video0\r\na=framesize:96 " + size.get("w") + "-" + size.get("h") + "\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n" + common + "a=mid:1\r\na=sendonly\r\na=rtcp-mux\r\n"
                + "a=rtpmap:111 opus/48000/2\r\na=msid:" + p.cloudId + " audio0\r\n"
                + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n" + common + "a=mid:2\r\na=sctp-port:5000\r\n";
    }
}
