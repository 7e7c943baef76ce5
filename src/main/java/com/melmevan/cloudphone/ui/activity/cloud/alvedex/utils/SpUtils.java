/*
 * Keeps the app's remote-session settings in the private SharedPreferences file "remote", through
 * a single lazily created instance: a camera flag, two URLs and a resolution stored as its val
 * string. Writes use apply(), so they are saved in the background while reads see the new value at
 * once.
 */
package com.melmevan.cloudphone.ui.activity.cloud.alvedex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvedex.remotesdk.RemoteSdk;

public class SpUtils {
    SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences("remote", Context.MODE_PRIVATE);
    }


    static SpUtils spUtils;
    /**
     * Only the context from the first call is used; contexts passed on later calls are ignored.
     */
    public static SpUtils inst(Context context) {
        synchronized (SpUtils.class) {
            if (spUtils == null) {
                spUtils = new SpUtils(context);
            }
        }
        return spUtils;
    }


    public boolean getCameraEnable() {
        return sp.getBoolean("camera_enable", false);
    }

    public void setCameraEnable(boolean enable) {
        sp.edit().putBoolean("camera_enable", enable).apply();
    }

    public String getMobileUrl() {
        return sp.getString("mobile_url", "");
    }

    public void setMobileUrl(String url) {
        sp.edit().putString("mobile_url", url).apply();
    }

    public String getCameraUrl() {
        return sp.getString("camera_url", "");
    }

    public void setCameraUrl(String url) {
        sp.edit().putString("camera_url", url).apply();
    }


    /**
     * A missing key falls back to "720P", giving P720. A stored string that matches no constant
     * gives null.
     */
    public RemoteSdk.ResolutionEnum getResolution() {
        return RemoteSdk.ResolutionEnum.valToEnum(sp.getString("resolution", RemoteSdk.ResolutionEnum.P720.val));
    }


    public void setResolution(RemoteSdk.ResolutionEnum resolutionEnum) {
        sp.edit().putString("resolution", resolutionEnum.val).apply();
    }
}
