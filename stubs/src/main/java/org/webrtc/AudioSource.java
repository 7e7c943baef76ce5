/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * The microphone source of an audio track. */
package org.webrtc;

public class AudioSource {
}
