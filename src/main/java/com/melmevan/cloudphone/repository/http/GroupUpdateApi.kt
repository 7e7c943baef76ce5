/*
 * A request naming the group update endpoint, carrying the name, description, id and status flag.
 */
package com.melmevan.cloudphone.repository.http

class GroupUpdateApi(val name: String, val desc: String, val id: String, val status: Boolean) : BaseTimestampsApi() {
    override fun getApi(): String {
        return "phone/group/update"
    }
}
