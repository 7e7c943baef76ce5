/*
 * A request naming the group fetch endpoint, with no fields of its own.
 */
package com.melmevan.cloudphone.repository.http

class GroupFetchApi : BaseTimestampsApi() {
    override fun getApi(): String {
        return "phone/group/fetch"
    }
}
