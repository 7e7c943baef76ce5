/*
 * Names the phone/sync/status endpoint for a request carrying a single id.
 */
package com.melmevan.cloudphone.repository.http

class SyncPhoneApi(val id: String) : BaseTimestampsApi() {

    override fun getApi(): String = "phone/sync/status"

}
