package com.alvedex.remotesdk.peer;

import org.webrtc.Loggable;
import org.webrtc.Logging;

/**
 * Passes WebRTC's log lines to the video manager's logger: errors as errors, warnings as
 * warnings, the rest as debug lines.
 */
class WebrtcLogger implements Loggable {
    final VideoManager owner;

    WebrtcLogger(VideoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLogMessage(String message, Logging.Severity severity, String tag) {
        if (severity == Logging.Severity.LS_ERROR) {
            owner.log.error("%s: %s", tag, message);
        } else if (severity == Logging.Severity.LS_WARNING) {
            owner.log.warn(tag + ": " + message);
        } else {
            owner.log.debug("%s: %s", tag, message);
        }
    }
}
