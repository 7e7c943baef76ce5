/*
 * One purchasable plan. select is an optional default carried in the data, and isSelect is local
 * selection state left out of Expose-filtered Gson.
 */
package com.melmevan.cloudphone.repository.entity

import com.google.gson.annotations.Expose

//购买计划实体
class Plan(
    val id: String,
    val name: String,
    // 时长 month | hours
    val duration: Int,
    //时长单位 月|日
    val period: String,
    val amount: Float,
    // 可选范围：PREPAID（包年包月）ONDEMAND（按量计费）
    val payType: String,
    val sort: Int,
    val enable: Boolean,
    // 是否默认选择
    val select: Boolean? = null
) {
    @Expose(serialize = false, deserialize = false)
    var isSelect: Boolean = false
}
