/*
 * Binds each Notification's title and content into an item_system_message row. The base adapter
 * inflates the layout and calls convert for each row it shows.
 */
package com.melmevan.cloudphone.ui.activity.mine

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.entity.Notification
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SystemMessageAdapter :
    BaseQuickAdapter<Notification, BaseViewHolder>(R.layout.item_system_message) {
    override fun convert(holder: BaseViewHolder, item: Notification) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
    }
}
