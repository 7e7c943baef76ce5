/*
 * Binds Phone items into the cloud phone info card for a selection list. It hides two views of the
 * card and fills in the region, id and hardware text. A dark or white bordered background shows
 * whether each phone's isSelect flag is set, and getSelectedData reads those flags back from the
 * adapter's current data.
 */
package com.melmevan.cloudphone.ui.activity.mine

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.entity.Phone
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupPhoneManageAdapter :
    BaseQuickAdapter<Phone, BaseViewHolder>(R.layout.item_cloudphone_info) {

    override fun convert(holder: BaseViewHolder, item: Phone) {
        holder.setGone(R.id.ll_continue, true)
        holder.setGone(R.id.tv_samll, true)
        holder.setText(R.id.tv_cp_name, item.cloudRegionName)
        holder.setText(R.id.tv_cp_id, context.getString(R.string.cp_cloud_id,item.cloudName))
        holder.setText(R.id.tv_memory, item.ramString)
        holder.setText(R.id.tv_cpu, item.cpuString)
        holder.setText(R.id.tv_storage, item.storageString)
        holder.setText(R.id.tv_system, item.systemString)

        holder.setBackgroundResource(R.id.cl_cloudphone,
            if (item.isSelect) {
                R.drawable.bg_corner_stroke_dark
            } else {
                R.drawable.bg_corner_stroke_white
            })
    }

    fun getSelectedData(): List<Phone> {
        // Returns a new list in the current data order, which is empty when no phone is selected.
        return data.filter { it.isSelect }
    }

}
