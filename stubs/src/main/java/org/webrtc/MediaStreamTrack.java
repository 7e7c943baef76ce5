/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * A local or remote audio or video track, named by its id. */
package org.webrtc;

public class MediaStreamTrack {
    final String id;

    MediaStreamTrack(String id) {
        this.id = id;
    }
}
