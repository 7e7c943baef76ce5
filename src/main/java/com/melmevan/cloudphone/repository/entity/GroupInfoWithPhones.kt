package com.melmevan.cloudphone.repository.entity

class GroupInfoWithPhones(
    val groupInfo: GroupInfo,

    val phones: List<Phone>
) {
    fun transform(): GroupInfo {
        // Overwrites groupInfo's phone list in place, keeping only phones whose status is true.
        groupInfo.phone = phones.filter { phone -> phone.status }
        return groupInfo
    }

    override fun toString(): String {
        return "GroupInfoWithPhones(groupInfo=$groupInfo, phones=$phones)"
    }

}
