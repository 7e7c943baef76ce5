/*
 * Robolectric tests of how WebSocketManager pairs incoming replies with sent requests, and how
 * DeviceCommands decodes the ICE server list. Replies are injected by calling the manager's inner
 * WebSocketListener directly with a JSON text frame. Each callback adds a line to a blocking
 * queue, which the tests poll with a timeout. The manager is the shared singleton, so its sequence
 * counter carries over between requests.
 */
package com.alvedex.remotesdk.command;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.alvedex.remotesdk.bean.ResponseCode;
import com.alvedex.remotesdk.command.message.WsPackage;
import com.alvedex.remotesdk.request.IResponseCallback;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.PeerConnection;

@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {
    private final WebSocketManager manager = WebSocketManager.getInstance();
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    /** A text frame arriving on the socket. */
    private void receive(String json) throws Exception {
        // Passes null for the socket and hands over the JSON text as if it had just arrived.
        manager.new WebSocketListener().onTextMessage(null, json);
    }

    private <T> IResponseCallback<T> callback(final String name) {
        return new IResponseCallback<T>() {
            @Override
            public void onSuccess(T result) {
                results.add(name + " ok " + describe(result));
            }

            @Override
            public void onFailed(ResponseCode code) {
                results.add(name + " failed " + code.getErrCode());
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static String describe(Object result) {
        if (result instanceof WsPackage) {
            return ((WsPackage) result).getCmd();
        }
        if (result == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder();
        for (PeerConnection.IceServer server : (List<PeerConnection.IceServer>) result) {
            text.append(text.length() == 0 ? "[" : ", ").append(server.uri).append(' ').append(server.username).append(' ').append(server.password);
        }
        return text.append(']').toString();
    }

    private WsPackage request(String service, String name) {
        WsPackage pkg = new WsPackage();
        pkg.setService(service);
        pkg.setCmd("CMD");
        // After the request is sent, the package carries the seq that its reply has to echo.
        manager.sendRequest(pkg).request(callback(name));
        return pkg;
    }

    @Test
    public void repliesPairByServiceAndSeqAndUnansweredRequestsTimeOut() throws Exception {
        WsPackage start = request("UTIL", "start");
        request("SENSOR", "shake");
        // This reply has the right seq but the service OPER, so it must not complete the UTIL
        // request. Only the next frame matches on both service and seq, and it delivers "start ok"
        // with cmd OTHER instead of the CMD that was sent.
        receive("{\"service\":\"OPER\",\"seq\":" + start.getSeq() + ",\"code\":\"9999\"}");
        receive("{\"service\":\"UTIL\",\"cmd\":\"OTHER\",\"seq\":" + start.getSeq() + ",\"code\":\"0000\"}");
        assertEquals("start ok OTHER", results.poll(3, SECONDS));
        // The SENSOR request never gets a reply, so it has to fail with 1304 within the
        // eight-second poll.
        assertEquals("shake failed 1304", results.poll(8, SECONDS));
    }

    @Test
    public void iceServerListIsDecoded() throws Exception {
        DeviceCommands.getInstance().getIceServers(null).request(callback("ice"));
        String list = "[{\"urls\":\"stun:stun.example:3478\",\"username\":\"u\",\"credential\":\"p\"},{\"urls\":\"turn:turn.example\"}]";
        // The reply echoes manager.sequence as the seq of getIceServers' request. Its iceServers
        // field is "WS" followed by the Base64 of the JSON list.
        receive("{\"service\":\"VIDEO\",\"seq\":" + manager.sequence + ",\"code\":\"0000\",\"data\":{\"iceServers\":\"WS"
                + Base64.encodeToString(list.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}}");
        // The second entry has no username or credential, and it prints as two spaces before the
        // bracket. So decoding gives those fields empty strings rather than nulls, and urls
        // becomes uri.
        assertEquals("ice ok [stun:stun.example:3478 u p, turn:turn.example  ]", results.poll(3, SECONDS));
        // A list that decodes to empty yields null rather than an empty list.
        assertNull(DeviceCommands.getInstance().parseIceServers("WS" + Base64.encodeToString("[]".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        // A reply without a list: the caller gets none and connects with host candidates only.
        DeviceCommands.getInstance().getIceServers(null).request(callback("none"));
        receive("{\"service\":\"VIDEO\",\"seq\":" + manager.sequence + ",\"code\":\"0000\",\"data\":{}}");
        assertEquals("none ok null", results.poll(3, SECONDS));
    }
}
