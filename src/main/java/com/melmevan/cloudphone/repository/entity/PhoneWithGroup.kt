package com.melmevan.cloudphone.repository.entity

// 带有分组信息的云手机
class PhoneWithGroup(
    val phone: Phone,
    val groupInfo: GroupInfo
) {
    val phoneName: String
        get() {
            // For example, cloudName "CP01" and group "Work" give "CP01[Work]".
            return "${phone.cloudName}[${groupInfo.name}]"
        }
}
