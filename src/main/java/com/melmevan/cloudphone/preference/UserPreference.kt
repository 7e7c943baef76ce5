/*
 * Stores the current user id and token as strings in the MMKV store "user_pref". CurrentUser
 * writes them on login, profile refresh and logout.
 */
package com.melmevan.cloudphone.preference

import com.tencent.mmkv.MMKV

/**
 * 保存跟用户相关的
 */
object UserPreference {

    private val mmkv = MMKV.mmkvWithID("user_pref")

    /** 当前用户ID */
    fun getCurrentUserId(): String? {
        // Returns null if the key was never written.
        return mmkv.decodeString("current_user_id")
    }

    /** 当前用户ID */
    fun setCurrentUserId(value: String?) {
        mmkv.encode("current_user_id", value)
    }

    /** token */
    fun getToken(): String? {
        return mmkv.decodeString("token")
    }

    /** token */
    fun setToken(value: String?) {
        mmkv.encode("token", value)
    }
}
