/*
 * Fetches system messages for a Long time value; Bean wraps the returned Notification list.
 */
package com.melmevan.cloudphone.repository.http

import com.melmevan.cloudphone.repository.entity.Notification

class MessageFetchApi(val time: Long) : BaseTimestampsApi() {
    override fun getApi(): String {
        return "system/message/fetch"
    }

    data class Bean(val list: List<Notification>)
}
