/* Stand-in for MMKV (com.tencent.mmkv): the served library needs native libraries that cannot load on this
   JVM, so this keeps each MMKV id's values in SharedPreferences. Only the members this app calls. */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/** A key-value store per id. */
public final class MMKV {

    private static Context sContext;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) {
            throw new IllegalStateException("MMKV.initialize has not been called");
        }
        return new MMKV(sContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public void encode(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void encode(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /** A null value removes the key. */
    public void encode(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /** 0 when the key was never written. */
    public long decodeLong(String key) {
        return preferences.getLong(key, 0);
    }

    /** null when the key was never written. */
    public String decodeString(String key) {
        return preferences.getString(key, null);
    }
}
