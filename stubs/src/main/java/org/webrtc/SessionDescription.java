/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * An SDP offer or answer. */
package org.webrtc;

import java.util.Locale;

public class SessionDescription {
    public enum Type {
        OFFER, ANSWER;

        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        /** Throws IllegalArgumentException for any other text, as the library does. */
        public static Type fromCanonicalForm(String canonical) {
            return valueOf(canonical.toUpperCase(Locale.US));
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
