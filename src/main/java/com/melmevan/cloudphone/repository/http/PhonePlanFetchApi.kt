package com.melmevan.cloudphone.repository.http

/**
 * Sends no fields of its own; only the path and inherited timestamp data.
 */
class PhonePlanFetchApi : BaseTimestampsApi() {

    override val api: String  get() = "phone/plan/fetch"
}
