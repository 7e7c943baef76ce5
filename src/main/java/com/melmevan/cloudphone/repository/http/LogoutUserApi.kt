/*
 * Names the user delete endpoint, passing only the id of the user.
 */
package com.melmevan.cloudphone.repository.http

/**
 * 删除当前用户
 */
class LogoutUserApi(val id : String) : BaseTimestampsApi() {
    override fun getApi(): String {
        return "user/delete"
    }
}
