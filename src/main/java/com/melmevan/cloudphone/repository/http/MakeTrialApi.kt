/*
 * Names the trial make endpoint, sending only the deviceOaid value.
 */
package com.melmevan.cloudphone.repository.http

/**
 * 创建试用机
 */
class MakeTrialApi(val deviceOaid: String) : BaseTimestampsApi() {
    override fun getApi(): String {
        return "phone/trial/make"
    }
}
