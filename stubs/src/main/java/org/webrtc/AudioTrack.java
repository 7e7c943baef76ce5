/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * A local audio track. */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
