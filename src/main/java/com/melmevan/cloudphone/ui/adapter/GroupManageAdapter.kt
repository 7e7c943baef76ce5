package com.melmevan.cloudphone.ui.adapter

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.entity.GroupInfoWithPhones
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One swipeable row per group: name, description and phone count; edit and delete sit under the
 * swipe.
 */
class GroupManageAdapter :
    BaseQuickAdapter<GroupInfoWithPhones, BaseViewHolder>(R.layout.item_group_manage) {

    override fun convert(holder: BaseViewHolder, item: GroupInfoWithPhones) {
        holder.setText(R.id.tv_name, item.groupInfo.name)
        holder.setText(R.id.tv_tint, item.groupInfo.desc)
        holder.setText(R.id.tv_phone_num, context.getString(R.string.group_phone_num, item.phones.size))
    }
}
