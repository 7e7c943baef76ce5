/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * The hardware/software video encoder set; the stand-in has no codecs. */
package org.webrtc;

public class DefaultVideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder,
                                      boolean enableH264HighProfile) {
    }
}
