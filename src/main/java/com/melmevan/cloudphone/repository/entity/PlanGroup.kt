/*
 * Groups the plans offered for one hardware spec (ram, cpu, storage, dpi) under a phone type id.
 * isSelect holds local selection state outside Expose-filtered Gson.
 */
package com.melmevan.cloudphone.repository.entity

import com.google.gson.annotations.Expose

// 计划分组实体
class PlanGroup(
    val name: String,
    //云手机内存
    val ram: String,
    // 云手机CPU,单位核
    val cpu: String,
    //云手机存储空间 单位G
    val storage: String,
    //对应手机屏幕密度
    val dpi: String,
    // 云手机型号
    val phoneTypeId: String,
    // 当前云手机型号包含的购买计划
    val plans: List<Plan>,
    //说明
    val desc: String
) {
    @Expose(serialize = false, deserialize = false)
    var isSelect: Boolean = false
}
