package com.alvedex.remotesdk;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.SurfaceViewRenderer;

/**
 * Preview of the local camera while it is sent to the device; RemoteSdk.connectCamera adds it as
 * a sink of the camera track.
 */
public class CameraView extends SurfaceViewRenderer {
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
