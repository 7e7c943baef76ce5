/*
 * Lists UserApp entries with icon and name and reports row taps to clickListener. Selection is not
 * changed here; getSelectedApp only filters the flags already on the items.
 */
package com.melmevan.cloudphone.ui.adapter.dialog

import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox

import com.melmevan.cloudphone.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserAppInstalledAdapter :
    BaseQuickAdapter<UserApp, BaseViewHolder>(R.layout.item_app_list) {

    var clickListener: ((UserApp) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: UserApp) {
        holder.setImageDrawable(R.id.iv_app, item.app.icon)
        holder.setText(R.id.tv_app, item.app.name)
        // The checkbox is hidden for every row, so the layout's selection box is never shown in
        // this list.
        holder.getView<AppCompatCheckBox>(R.id.cb_select).visibility = View.GONE
        holder.itemView.setOnClickListener {
            clickListener?.invoke(item)
        }
    }

    /**
     * Returns an empty list until some other code sets isSelect, since this adapter never changes
     * it.
     */
    fun getSelectedApp(): List<UserApp> {
        return data.filter { it.isSelect }
    }
}
