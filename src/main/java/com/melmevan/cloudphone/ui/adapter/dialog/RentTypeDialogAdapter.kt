/*
 * Lists rental plans, showing each plan's name and its amount formatted through the pay_yuan
 * string resource.
 */
package com.melmevan.cloudphone.ui.adapter.dialog

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.entity.Plan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RentTypeDialogAdapter : BaseQuickAdapter<Plan, BaseViewHolder>(R.layout.item_rent_dialog) {
    override fun convert(holder: BaseViewHolder, item: Plan) {
        holder.setText(R.id.tv_rent_type, item.name)
        holder.setText(
            R.id.tv_rent_money,
            context.getString(R.string.pay_yuan, item.amount)
        )
    }
}
