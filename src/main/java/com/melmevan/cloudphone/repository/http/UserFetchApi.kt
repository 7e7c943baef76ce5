/*
 * Names the user/fetch/info endpoint; Bean wraps a User entity in its user field.
 */
package com.melmevan.cloudphone.repository.http

import com.melmevan.cloudphone.repository.entity.User

class UserFetchApi : BaseTimestampsApi() {

    override fun getApi(): String = "user/fetch/info"

    data class Bean(
        val user: User,
    )

}
