/*
 * Loads a Phone with the GroupInfo whose id matches its group column; phoneName gives, for
 * example, "P1[Work]".
 */
package com.melmevan.cloudphone.repository.entity

import androidx.room.Embedded
import androidx.room.Relation

// 带有分组信息的云手机
class PhoneWithGroup(
    @Embedded val phone: Phone,
    @Relation(parentColumn = "group", entityColumn = "id")
    val groupInfo: GroupInfo
) {
    val phoneName: String
        get() {
            return "${phone.cloudName}[${groupInfo.name}]"
        }
}
