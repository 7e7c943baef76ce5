package com.melmevan.cloudphone.repository.http

/**
 * Renews one device's order; type is the pay type (WECHAT or ALIPAY) and plan is the price plan.
 */
class ContinueOrderApi(val type: String, // 支付方式
                       val plan: String, // 价格计划 ID
                       val phone: String) : BaseTimestampsApi() { // 设备ID
    override fun getApi() = "phone/order/renew"
}
