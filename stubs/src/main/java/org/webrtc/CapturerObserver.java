/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * Where a capturer delivers frames: the stand-in capturer delivers none. */
package org.webrtc;

public interface CapturerObserver {
}
