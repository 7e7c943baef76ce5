package com.melmevan.cloudphone.repository.http

import com.melmevan.cloudphone.repository.entity.User

class UserFetchApi : BaseTimestampsApi() {

    override val api: String get() = "user/fetch/info"

    /**
     * The response nests the user object under a user key.
     */
    data class Bean(
        val user: User,
    )

}
