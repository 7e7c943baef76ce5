/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * The texture a camera draws into; the stand-in makes no texture. */
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
