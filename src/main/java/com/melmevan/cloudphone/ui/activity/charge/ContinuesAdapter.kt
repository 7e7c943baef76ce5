/*
 * Binds each Phone into the cloud phone info item. It shows the renewal block and hides tv_samll.
 * It fills in the region name, cloud id, formatted expiry time and hardware specs. The card border
 * follows the item's selection flag.
 */
package com.melmevan.cloudphone.ui.activity.charge

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.entity.Phone
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ContinuesAdapter : BaseQuickAdapter<Phone, BaseViewHolder>(
    R.layout.item_cloudphone_info
) {

    override fun convert(holder: BaseViewHolder, item: Phone) {
        // setGone(id, false) makes the view visible, so ll_continue is always shown here and
        // tv_samll below is always hidden.
        holder.setGone(R.id.ll_continue, false)
        holder.setGone(R.id.tv_samll, true)
        holder.setText(R.id.tv_cp_name, item.cloudRegionName)
        holder.setText(R.id.tv_cp_id, context.getString(R.string.cp_cloud_id, item.cloudName))
        // expireLong is read as epoch milliseconds and formatted with TimeUtils' default pattern
        // before it goes into the expiry string resource.
        holder.setText(
            R.id.tv_dead_time,
            context.getString(R.string.cp_phone_dead_time_string, TimeUtils.millis2String(item.expireLong))
        )

        holder.setText(R.id.tv_memory, item.ramString)
        holder.setText(R.id.tv_cpu, item.cpuString)
        holder.setText(R.id.tv_storage, item.storageString)
        holder.setText(R.id.tv_system, item.systemString)
        // The border is decided only when the item is bound, so a change to isSelect shows only
        // after that item is bound again.
        holder.setBackgroundResource(
            R.id.cl_cloudphone,
            if (item.isSelect) {
                R.drawable.bg_corner_stroke_dark
            } else {
                R.drawable.bg_corner_stroke_white
            }
        )
    }
}
