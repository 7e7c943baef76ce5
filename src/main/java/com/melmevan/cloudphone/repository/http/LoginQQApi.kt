/*
 * Names the QQ login endpoint, carrying the uid, nickname, gender and avatar as strings.
 */
package com.melmevan.cloudphone.repository.http

/**
 * QQ登录
 */
class LoginQQApi(val uid: String, val nickname: String, val gender: String, val avatar: String) : BaseTimestampsApi() {
    override fun getApi(): String {
        return "user/login/qq"
    }
}
