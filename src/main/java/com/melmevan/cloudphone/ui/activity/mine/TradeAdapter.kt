/*
 * Binds each Trade into an item_order row showing its time, subject, unit price, quantity and
 * total.
 */
package com.melmevan.cloudphone.ui.activity.mine

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.http.Trade
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TradeAdapter : BaseQuickAdapter<Trade, BaseViewHolder>(R.layout.item_order) {
    override fun convert(holder: BaseViewHolder, item: Trade) {
        // createTimeLong is read as epoch milliseconds and formatted with TimeUtils' default
        // pattern.
        holder.setText(R.id.tv_order_time, TimeUtils.millis2String(item.createTimeLong))
        holder.setText(R.id.tv_order_name, item.subject)
        holder.setText(R.id.tv_order_money, context.getString(R.string.pay_yuan, item.amount))
        // The quantity is turned into a string first, because setText with an Int is read as a
        // string resource id.
        holder.setText(R.id.tv_order_num, item.quantity.toString())
        holder.setText(
            R.id.tv_order_total_money,
            context.getString(R.string.pay_yuan, item.amount * item.quantity)
        )
    }
}
