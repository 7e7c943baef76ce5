/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * An EGL context shared by renderers and codecs; the stand-in renders and codes nothing, so it
 * holds no GL resources. */
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    /** Nothing to free: no GL context is made. */
    public void release() {
    }
}
