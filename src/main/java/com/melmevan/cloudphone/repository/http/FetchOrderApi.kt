/*
 * Names the paged user order fetch endpoint; Bean wraps the returned Trade list.
 */
package com.melmevan.cloudphone.repository.http

class FetchOrderApi() : BaseTimestampsApi() {
    override fun getApi(): String {
        return "phone/order/fetch/page/user"
    }

    data class Bean(val list: List<Trade>)
}
