/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * A peer connection with no network: it negotiates SDP (an offer is made from the local tracks,
 * an answer is derived from the remote offer), announces the streams a remote description sends,
 * and counts as connected once both descriptions and a remote candidate are in place. It gathers
 * no candidates of its own. */
package org.webrtc;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState newState);

        void onAddStream(MediaStream stream);
    }

    private static final String CRLF = "\r\n";
    private static final Pattern MSID = Pattern.compile("a=msid:(\\S+) (\\S+)");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Observer observer;
    private final List<MediaStreamTrack> localTracks = new ArrayList<>();
    private final List<String> localStreamIds = new ArrayList<>();
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private final long sessionId = RANDOM.nextLong() & Long.MAX_VALUE;
    private final String iceUfrag = random(4, "");
    private final String icePwd = random(12, "");
    /**
     * The fingerprint is random hex bytes taken from no certificate, where the library puts the
     * digest of its real DTLS certificate.
     */
    private final String fingerprint = random(32, ":");
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean remoteCandidate;
    private IceConnectionState iceState = IceConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public synchronized DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel();
        dataChannels.add(channel);
        return channel;
    }

    public synchronized void addTrack(MediaStreamTrack track, List<String> streamIds) {
        localTracks.add(track);
        localStreamIds.add(streamIds.isEmpty() ? "default" : streamIds.get(0));
    }

    /** One send-only section per local track. */
    public synchronized void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The constraints are never read, and no m=application section is added even after
        // createDataChannel, unlike the library's offer.
        StringBuilder sdp = new StringBuilder("v=0" + CRLF + origin() + CRLF + "s=-" + CRLF + "t=0 0" + CRLF);
        for (int i = 0; i < localTracks.size(); i++) {
            boolean video = localTracks.get(i) instanceof VideoTrack;
            sdp.append(video ? "m=video 9 UDP/TLS/RTP/SAVPF 96" : "m=audio 9 UDP/TLS/RTP/SAVPF 111").append(CRLF)
                    .append("c=IN IP4 0.0.0.0").append(CRLF)
                    .append("a=ice-ufrag:").append(iceUfrag).append(CRLF)
                    .append("a=ice-pwd:").append(icePwd).append(CRLF)
                    .append("a=fingerprint:sha-256 ").append(fingerprint).append(CRLF)
                    .append("a=setup:actpass").append(CRLF)
                    .append("a=mid:").append(i).append(CRLF)
                    .append("a=sendonly").append(CRLF)
                    .append("a=msid:").append(localStreamIds.get(i)).append(' ').append(localTracks.get(i).id).append(CRLF)
                    .append(video ? "a=rtpmap:96 VP8/90000" : "a=rtpmap:111 opus/48000/2").append(CRLF);
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    /**
     * The remote offer with this side's origin, ICE credentials and fingerprint, the DTLS role
     * taken as active, the directions mirrored and the offerer's candidates and stream ids left out.
     */
    public synchronized void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("createAnswer needs a remote offer");
            return;
        }
        boolean sending = !localTracks.isEmpty();
        StringBuilder sdp = new StringBuilder();
        for (String line : remoteDescription.description.split("\r?\n")) {
            if (line.startsWith("a=candidate:") || line.startsWith("a=end-of-candidates")
                    || line.startsWith("a=msid:") || line.startsWith("a=ssrc")) {
                continue;
            }
            if (line.startsWith("o=")) line = origin();
            else if (line.startsWith("a=ice-ufrag:")) line = "a=ice-ufrag:" + iceUfrag;
            else if (line.startsWith("a=ice-pwd:")) line = "a=ice-pwd:" + icePwd;
            else if (line.startsWith("a=fingerprint:")) line = "a=fingerprint:sha-256 " + fingerprint;
            else if (line.equals("a=setup:actpass")) line = "a=setup:active";
            else if (line.equals("a=sendonly")) line = "a=recvonly";
            else if (line.equals("a=recvonly")) line = sending ? "a=sendonly" : "a=inactive";
            else if (line.equals("a=sendrecv") && !sending) line = "a=recvonly";
            sdp.append(line).append(CRLF);
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp.toString()));
    }

    public synchronized void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        connectIfReady();
    }

    public synchronized void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        // Only the v=0 prefix is checked, where the library parses the whole description and
        // rejects malformed lines.
        if (sdp.description == null || !sdp.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("Failed to parse SessionDescription");
            return;
        }
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        for (MediaStream stream : remoteStreams(sdp.description)) {
            observer.onAddStream(stream);
        }
        connectIfReady();
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** Refused before the remote description is set, as in the library. */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || iceState == IceConnectionState.CLOSED) {
            return false;
        }
        remoteCandidate = true;
        connectIfReady();
        return true;
    }

    public synchronized void close() {
        if (iceState == IceConnectionState.CLOSED) {
            return;
        }
        for (DataChannel channel : dataChannels) {
            channel.close();
        }
        setIceState(IceConnectionState.CLOSED);
    }

    /**
     * Only closes here; the library's dispose also frees the native connection.
     */
    public void dispose() {
        close();
    }

    private void connectIfReady() {
        // The state jumps to CONNECTED on the first remote candidate with no connectivity checks,
        // and no local candidates are gathered, so onIceCandidate is never called, unlike the
        // library.
        if (iceState != IceConnectionState.NEW || localDescription == null || remoteDescription == null || !remoteCandidate) {
            return;
        }
        setIceState(IceConnectionState.CHECKING);
        setIceState(IceConnectionState.CONNECTED);
        if (remoteDescription.description.contains("m=application")) {
            for (DataChannel channel : dataChannels) {
                channel.open();
            }
        }
    }

    private void setIceState(IceConnectionState state) {
        iceState = state;
        observer.onIceConnectionChange(state);
    }

    /** One stream per msid stream id ("default" without one) over the sections the far end sends. */
    private static Collection<MediaStream> remoteStreams(String description) {
        Map<String, MediaStream> streams = new LinkedHashMap<>();
        String[] sections = description.split("\r?\nm=");
        for (int i = 1; i < sections.length; i++) {
            String section = sections[i];
            boolean video = section.startsWith("video");
            if (!video && !section.startsWith("audio") || section.contains("a=recvonly") || section.contains("a=inactive")) {
                continue;
            }
            Matcher msid = MSID.matcher(section);
            boolean named = msid.find();
            String streamId = named ? msid.group(1) : "default";
            MediaStream stream = streams.get(streamId);
            if (stream == null) {
                stream = new MediaStream();
                streams.put(streamId, stream);
            }
            if (video) {
                stream.videoTracks.add(new VideoTrack(named ? msid.group(2) : "video" + i));
            }
        }
        return streams.values();
    }

    private String origin() {
        return "o=- " + sessionId + " 2 IN IP4 127.0.0.1";
    }

    private static String random(int bytes, String separator) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            text.append(i == 0 ? "" : separator).append(String.format("%02X", RANDOM.nextInt(256)));
        }
        return text.toString();
    }
}
