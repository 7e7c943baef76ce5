/*
 * Requests a page of help entries, by default page 0 with size 100; Bean wraps the returned
 * HelpData list.
 */
package com.melmevan.cloudphone.repository.http

class HelpFetchApi(val size: Int = 100, val page: Int = 0) : BaseTimestampsApi() {
    override fun getApi(): String {
        return "help/fetch/page"
    }

    data class Bean(val list: List<HelpData>)
}
