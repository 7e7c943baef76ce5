/*
 * Constant string keys for install time and whether the privacy terms and guide were read.
 */
package com.melmevan.cloudphone.base.config

object AppTag {

    //安装时间
    const val APP_INSTALLED_TIME = "app_installed_time"

    //是否阅读过隐私政策和用户协议
    const val PRIVACY = "has_read_privacy"

    //是否阅读过指引页
    const val GUIDE = "has_enter_guide"
}
