/*
 * Holds fixed build and runtime settings as read-only getters that return the same constant on
 * every read, so a value can only change by editing this object.
 */
package com.melmevan.cloudphone.base.config

object AppConfig {

    /*APK构建类型*/
    val buildType: String
        get() = ""

    /**
     * Returned as a constant, not read from the running app's context.
     */
    val packageName: String
        get() = "com.melmevan.cloudphone"


    /*Debug模式*/
    val isDebug: Boolean
        get() = false

    /*Log日志*/
    val isLogEnable: Boolean
        get() = true

    /*VersionCode*/
    val versionCode: Int
        get() = 2

    /*VersionName*/
    val versionName: String
        get() = "1.1.0"

    /*主机网址*/
    val hostUrl: String
        get() = "https://cloudphone.example/"

    /*Bugly Id*/
    val buglyId: String
        get() = "YOUR_BUGLY_APP_ID"

}
