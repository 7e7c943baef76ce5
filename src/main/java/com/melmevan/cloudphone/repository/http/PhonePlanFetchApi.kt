/*
 * Names the phone/plan/fetch endpoint for a request with no fields of its own.
 */
package com.melmevan.cloudphone.repository.http

class PhonePlanFetchApi : BaseTimestampsApi() {

    override fun getApi(): String = "phone/plan/fetch"
}
