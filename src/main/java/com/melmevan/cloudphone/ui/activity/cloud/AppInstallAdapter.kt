/*
 * Shows cloud APK files as rows with an icon, a name and a checkbox, and keeps the selection on
 * each item's isSelect flag. Tapping a row flips the flag, updates the checkbox and notifies
 * clickListener, and getSelectedApp collects the flagged items.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import androidx.appcompat.widget.AppCompatCheckBox
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.entity.CloudApkFile
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AppInstallAdapter : BaseQuickAdapter<CloudApkFile, BaseViewHolder>(R.layout.item_app_list) {

    var clickListener: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CloudApkFile) {
        holder.setImageDrawable(R.id.iv_app, item.iconDrawable)
        holder.setText(R.id.tv_app, item.appName)
        val cb = holder.getView<AppCompatCheckBox>(R.id.cb_select)
        cb.isChecked = item.isSelect
        // The listener is set again on every bind, so a recycled row always toggles the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            item.isSelect = !item.isSelect
            cb.isChecked = item.isSelect
            clickListener?.invoke()
        }
    }

    fun getSelectedApp(): List<CloudApkFile> {
        return data.filter { it.isSelect }
    }
}
