/*
 * Robolectric test that a VideoManager's peer sends touch input over its data channel as a
 * MotionRecord protobuf, but only after the device's SDP offer and an ICE candidate have been
 * handled. The peer is built by calling IceServerCallback.onSuccess with no ICE server list. An
 * observer on the data channel then collects the sent buffers.
 */
package com.alvedex.remotesdk.peer;

import static org.junit.Assert.assertEquals;

import app.motion.proto.Direction;
import app.motion.proto.MotionRecord;
import app.motion.proto.Orientation;

import com.alvedex.remotesdk.RemoteSdk;
import com.alvedex.remotesdk.command.message.WsPackage;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.DataChannel;

@RunWith(RobolectricTestRunner.class)
public class VideoPeerTest {
    /**
     * A minimal SDP offer with one send-only video section and one data channel section;
     * setup:actpass leaves the DTLS role to the answering side.
     */
    private static final String OFFER = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=ice-ufrag:dev1\r\na=ice-pwd:devpassword0\r\na=setup:actpass\r\n"
            + "a=mid:0\r\na=sendonly\r\na=msid:screen v0\r\n"
            + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\na=mid:1\r\n";

    private static WsPackage fromDevice(String cmd, JSONObject data) {
        WsPackage pkg = new WsPackage();
        pkg.setService("VIDEO");
        pkg.setCmd(cmd);
        pkg.setFrom("cp-7");
        pkg.setData(data);
        return pkg;
    }

    @Test
    public void touchTravelsAsMotionRecordOnceConnected() throws Exception {
        VideoManager manager = new VideoManager();
        manager.init(RuntimeEnvironment.getApplication());
        // A null list builds the peer without STUN or TURN servers, and onSuccess is what creates
        // manager.peer and its data channel.
        new IceServerCallback(manager, "cp-7", "ANDROID", false).onSuccess(null);
        final List<DataChannel.Buffer> sent = new ArrayList<>();
        // Collects the buffer of each message the channel sends, so the test can count them and
        // parse them.
        manager.peer.dataChannel.registerObserver(sent::add);

        // This DOWN touch is sent before any offer arrives, so it must not reach the channel,
        // which is why the final count is one.
        manager.peer.sendTouch(1, 2, RemoteSdk.ActionEventEnum.DOWN, Orientation.VERTICAL);
        manager.onCommand(fromDevice("OFFER", new JSONObject().put("type", "offer").put("sdp", OFFER)));
        manager.onCommand(fromDevice("CANDIDATE", new JSONObject().put("mid", "0").put("mLineIndex", 0)
                .put("candidate", "candidate:1 1 udp 2122260223 192.0.2.7 50000 typ host")));
        // After the offer and the candidate, this MOVE is the only buffer sent; it parses back to
        // x=120, y=640 and HORIZON as the first sample of samples A.
        manager.peer.sendTouch(120, 640, RemoteSdk.ActionEventEnum.MOVE, Orientation.HORIZON);

        assertEquals(1, sent.size());
        MotionRecord record = MotionRecord.parseFrom(ByteString.copyFrom(sent.get(0).data));
        assertEquals(Direction.MOVE, record.getDirection());
        assertEquals(Orientation.HORIZON, record.getOrientation());
        assertEquals(120, record.getSamplesA().get(0).getX());
        assertEquals(640, record.getSamplesA().get(0).getY());
    }
}
