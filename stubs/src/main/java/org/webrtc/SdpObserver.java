/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * Receives the outcome of creating and setting session descriptions. */
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
