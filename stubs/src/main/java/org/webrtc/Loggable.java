/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * Receiver of the library's native log lines. */
package org.webrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
