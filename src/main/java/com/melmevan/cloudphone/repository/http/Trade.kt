/*
 * Holds one trade record's fields, plus a createTimeLong that stays 0 until transformTime converts
 * createTime through TimeUtils.
 */
package com.melmevan.cloudphone.repository.http

import com.melmevan.cloudphone.base.utils.TimeUtils
import com.google.gson.annotations.Expose

data class Trade(
    val subject: String,
    val outTradeNo: String,
    val payment: String,
    val status: Boolean,
    val createTime: String,
    val updateTime: String,
    val type: String,
    val tradeFinished: Boolean,
    val tradeStatus: String,
    val quantity: Int,
    val amount: Double,
    val tradeBuyerNo: String,
    val tradeNo: String,
    val id: String
) {
    /**
     * Sits outside the constructor, so data-class equality ignores it; Expose turns off both
     * directions for a Gson that honors it.
     */
    @field:Expose(serialize = false, deserialize = false)
    var createTimeLong: Long = 0L

    fun transformTime() {
        createTimeLong = TimeUtils.networkTimeToLong(createTime)
    }

}
