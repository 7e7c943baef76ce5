/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * The hardware/software video decoder set; the stand-in has no codecs. */
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
