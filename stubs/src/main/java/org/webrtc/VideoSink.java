/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * A consumer of video frames (a renderer). */
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
