package com.melmevan.cloudphone.repository.http

/**
 * The only field is the id; the path carries the sync intent.
 */
class SyncPhoneApi(val id: String) : BaseTimestampsApi() {

    override val api: String get() = "phone/sync/status"

}
