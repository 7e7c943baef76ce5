/*
 * Room relation that loads a group row together with the Phone rows whose group column equals the
 * group's id; transform folds the active phones into the group.
 */
package com.melmevan.cloudphone.repository.entity

import androidx.room.Embedded
import androidx.room.Relation

class GroupInfoWithPhones(
    @Embedded val groupInfo: GroupInfo,
    @Relation(parentColumn = "id", entityColumn = "group")
    val phones: List<Phone>
) {
    fun transform(): GroupInfo {
        // Overwrites the embedded group's phone list in place, keeping only phones whose status is
        // true, and returns that same instance.
        groupInfo.phone = phones.filter { phone -> phone.status }.toMutableList()
        return groupInfo
    }

    override fun toString(): String {
        return "GroupInfoWithPhones(groupInfo=$groupInfo, phones=$phones)"
    }

}
