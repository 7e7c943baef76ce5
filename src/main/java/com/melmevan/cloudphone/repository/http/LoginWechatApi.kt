/*
 * Names the WeChat login endpoint, carrying the uid, nickname, gender and avatar as strings.
 */
package com.melmevan.cloudphone.repository.http

/**
 * 微信登录
 */
class LoginWechatApi(val uid: String, val nickname: String, val gender: String, val avatar: String) : BaseTimestampsApi() {
    override fun getApi(): String {
        return "user/login/wechat"
    }
}
