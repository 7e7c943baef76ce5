/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import okhttp3.Call;

/** Ties a call to a LifecycleOwner: cancelled when it is destroyed, callbacks run on the main thread while it lives. */
final class LifecycleCall implements LifecycleEventObserver {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LifecycleOwner lifecycleOwner;
    private Call call;

    LifecycleCall(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Main thread only. */
    void bind(Call call) {
        this.call = call;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    void unbind() {
        mainHandler.post(() -> lifecycleOwner.getLifecycle().removeObserver(this));
    }

    /** Runs the action on the main thread, unless the owner has been destroyed by then. */
    void post(Runnable action) {
        mainHandler.post(() -> {
            if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                action.run();
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            if (call != null) {
                call.cancel();
            }
        }
    }
}
