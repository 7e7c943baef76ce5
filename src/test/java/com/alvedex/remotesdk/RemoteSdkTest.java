/*
 * Robolectric tests of RemoteSdk's signal connection and clipboard relay. setUp creates and inits
 * an SDK on the test application. Its listener records signal status changes as "status errCode"
 * strings and records copied texts tagged with whether they arrived on the main looper. tearDown
 * disconnects and deinits the SDK. The tests check three things: a connect token becomes a
 * WebSocket request path, a token without WsUrl reports a disconnect, and a phone-side COPY
 * reaches the listener on the main thread.
 */
package com.alvedex.remotesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.alvedex.remotesdk.command.PkgDispatcher;
import com.alvedex.remotesdk.command.message.WsPackage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteSdkTest {
    private final List<String> signal = new ArrayList<>();
    private final List<String> copies = new ArrayList<>();
    private RemoteSdk sdk;

    @Before
    public void setUp() {
        sdk = new RemoteSdk(RuntimeEnvironment.getApplication());
        sdk.init();
        sdk.setRemoteSdkListener(new RemoteSdk.RemoteSdkListener() {
            @Override
            public void onSignalConnStatus(RemoteSdk.ConnStatus status, String errCode, String errMsg) {
                signal.add(status + " " + errCode);
            }

            @Override
            public void onVideoConnStatusChange(RemoteSdk.ConnStatus status, String errCode, String errMsg) {
            }

            @Override
            public void onVideoOrientationChange(RemoteSdk.OrientationEnum orientation, int width, int height) {
            }

            @Override
            public void onCameraAudioConnStatusChange(RemoteSdk.ConnStatus status, String errCode, String errMsg) {
            }

            @Override
            public void onCopy(String content) {
                copies.add(content + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " off main"));
            }
        });
    }

    @After
    public void tearDown() {
        sdk.disconnectSignal();
        sdk.deInit();
    }

    private static String token(String inner) {
        // Encodes the inner key=value pairs as Base64 and places them in the Code query parameter
        // of a page URL, the form connectSignal is given here; NO_WRAP keeps the Base64 free of
        // line breaks.
        return "http://localhost/cp/page?_=0&Code=" + Base64.encodeToString(inner.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void connectTokenOpensTheSocketAtWsUrlAndToken() throws Exception {
        // Port 0 lets the OS pick a free port. The ten-second timeout makes accept throw instead
        // of hanging if no connection arrives.
        try (ServerSocket server = new ServerSocket(0)) {
            server.setSoTimeout(10000);
            sdk.connectSignal(token("Id=cp-7&WsUrl=ws://localhost:" + server.getLocalPort() + "&Token=tok42"));
            try (Socket socket = server.accept()) {
                String requestLine = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                assertEquals("GET /cp/ws/tok42 HTTP/1.1", requestLine);
            }
        }
    }

    @Test
    public void tokenWithoutWsUrlIsRefused() {
        sdk.connectSignal(token("Id=cp-7&Token=tok42"));
        // Runs the pending main-looper tasks so that any status callbacks posted there are
        // recorded before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected sequence is CONNECTING with a null error code, followed by DISCONNECTED
        // with error code 10006.
        assertEquals(Arrays.asList("CONNECTING null", "DISCONNECTED 10006"), signal);
    }

    @Test
    public void phoneCopyReachesTheListenerOnTheMainThreadAndIsDroppedWithoutOne() throws Exception {
        // Subscribes the handler to cp-7, the same id the COPY package carries in its from field.
        sdk.clipboardHandler.subscribe("cp-7");
        WsPackage copy = new WsPackage();
        copy.setService("OPER");
        copy.setCmd("COPY");
        copy.setFrom("cp-7");
        copy.setData(new JSONObject().put("text", "abc"));
        // Dispatching from a separate thread shows that the listener call is moved to the main
        // looper, where the recorded text ends in "on main".
        Thread socket = new Thread(() -> PkgDispatcher.getInstance().dispatch(copy));
        socket.start();
        socket.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("abc on main"), copies);

        // With the listener removed, the second COPY is dispatched again; this part passes as long
        // as the dispatch and the looper run do not throw.
        sdk.setRemoteSdkListener(null);
        PkgDispatcher.getInstance().dispatch(copy);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
