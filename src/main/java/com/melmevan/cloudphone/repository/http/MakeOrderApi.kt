/*
 * Names the order make endpoint, sending the type, plan, group and quantity of the order.
 */
package com.melmevan.cloudphone.repository.http

class MakeOrderApi(val type: String, val plan: String, val group: String, val quantity: Int) : BaseTimestampsApi() {
    override fun getApi(): String {
        return "phone/order/make"
    }

    /**
     * Every payment field here, along with order and outTradeNo, is nullable and must be
     * null-checked; only id is declared non-null.
     */
    data class Bean(
        val appid: String?,
        val partnerid: String?,
        val timestamp: String?,
        val noncestr: String?,
        val prepayid: String?,
        val sign: String?,
        val packagevalue: String?,
        val id: String,
        val order: String?,
        val outTradeNo: String?)
}
