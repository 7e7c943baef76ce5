/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * Renderer callbacks and scaling modes. */
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    public enum ScalingType { SCALE_ASPECT_BALANCED }
}
