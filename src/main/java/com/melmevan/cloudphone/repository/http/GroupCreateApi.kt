package com.melmevan.cloudphone.repository.http

/**
 * 创建分组; the answer is the new GroupInfo.
 */
class GroupCreateApi(val name: String, val desc: String) : BaseTimestampsApi() {
    override fun getApi(): String {
        return "phone/group/make"
    }
}
