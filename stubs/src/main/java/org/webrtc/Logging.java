/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * The library's log levels. */
package org.webrtc;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR }
}
