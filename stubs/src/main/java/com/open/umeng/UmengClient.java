/* Stand-in for the app maker's sign-in library over Umeng (com.open.umeng; not served by any registry): only the
   members this app calls. There is no QQ/WeChat sign-in here: every login reports an error. */
package com.open.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

public final class UmengClient {

    /** The device's anonymous advertising id (OAID); no OAID service here, so there is none. Read from Kotlin as UmengClient.deviceOaid. */
    public static final String deviceOaid = null;

    private UmengClient() {
    }

    /** Nothing to prepare: there is no analytics or sign-in service here. */
    public static void preInit(Context context, boolean logEnable, String channel) {
    }

    /** Nothing to start: there is no analytics or sign-in service here. */
    public static void init(Application application, boolean logEnable, String channel) {
    }

    /** Reports at once to the listener that sign-in with the platform is not available. */
    public static void login(Activity activity, Platform platform, UmengLogin.OnLoginListener listener) {
        listener.onError(platform, new IllegalStateException(platform + " sign-in is not available: no QQ/WeChat app here"));
    }

    /** No sign-in is ever pending, so there is no result to take. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
