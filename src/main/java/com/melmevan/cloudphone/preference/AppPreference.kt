/*
 * Reads and writes app-wide settings as flags and timestamps in their own MMKV store. These are
 * the cloud phone's bottom buttons, mute and keyboard, whether the installed-app list was fetched,
 * and the install and update times. Each getter and setter pair shares one key string.
 */
package com.melmevan.cloudphone.preference

import com.tencent.mmkv.MMKV

object AppPreference {
    /**
     * This store is separate from "user_pref", so the user id and token writes made at logout
     * never touch these keys.
     */
    private val mmkv = MMKV.mmkvWithID("app_pref")

    /** 云机：显示/隐藏底部的按钮 */
    fun getCloudPhoneBottomButton(): Boolean {
        // A key that was never written reads as false.
        return mmkv.decodeBool("phone_bottom_button", false)
    }

    /** 云机：显示/隐藏底部的按钮 */
    fun setCloudPhoneBottomButton(value: Boolean) {
        mmkv.encode("phone_bottom_button", value)
    }

    /** 云机：是否静音 */
    fun getCloudPhoneQuiet(): Boolean {
        return mmkv.decodeBool("phone_quiet", false)
    }

    /** 云机：是否静音 */
    fun setCloudPhoneQuiet(value: Boolean) {
        mmkv.encode("phone_quiet", value)
    }

    /** 云机：是否显示键盘 */
    fun getCloudPhoneKeyboard(): Boolean {
        return mmkv.decodeBool("phone_keyboard", false)
    }

    /** 云机：是否显示键盘 */
    fun setCloudPhoneKeyboard(value: Boolean) {
        mmkv.encode("phone_keyboard", value)
    }

    /** 用户是否获取过设备上已安装的应用列表 */
    fun getUserGrantGetInstalledApp(): Boolean {
        return mmkv.decodeBool("get_installed_app", false)
    }

    /** 用户是否获取过设备上已安装的应用列表 */
    fun setUserGrantGetInstalledApp(value: Boolean) {
        mmkv.encode("get_installed_app", value)
    }

    /** app 本地安装日期 */
    fun getAppInstalledTime(): Long {
        // With no default given, MMKV returns 0 for a key that was never written.
        return mmkv.decodeLong("app_installed_time")
    }

    /** app 本地安装日期 */
    fun setAppInstalledTime(value: Long) {
        mmkv.encode("app_installed_time", value)
    }

    /** app 更新日期 */
    fun getAppUpdateTime(): Long {
        return mmkv.decodeLong("app_update_time")
    }

    /** app 更新日期 */
    fun setAppUpdateTime(value: Long) {
        mmkv.encode("app_update_time", value)
    }
}
