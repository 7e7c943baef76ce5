/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * A video track. No frames flow in the stand-in, so sinks are accepted but never fed. */
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
    }
}
