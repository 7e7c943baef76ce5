/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * A decoded or captured picture; the stand-in decodes and captures none. */
package org.webrtc;

public class VideoFrame {
}
