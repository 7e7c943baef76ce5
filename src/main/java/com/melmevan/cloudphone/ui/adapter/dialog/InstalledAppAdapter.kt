/*
 * Lists installed apps as AppInfoChip toggles. Tapping a chip flips the item's isSelect in place
 * and notifies clickListener, and getSelectedApp later collects whatever is flagged.
 */
package com.melmevan.cloudphone.ui.adapter.dialog

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.http.alvedex.CloudPhoneInstalledAppInfo
import com.melmevan.cloudphone.ui.widget.AppInfoChip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InstalledAppAdapter :
    BaseQuickAdapter<CloudPhoneInstalledAppInfo, BaseViewHolder>(R.layout.item_app_chip) {

    var clickListener: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CloudPhoneInstalledAppInfo) {
        holder.setText(R.id.tv_app, item.appName)
        val chip = holder.getView<AppInfoChip>(R.id.chip_app)
        chip.setSelect(item.appName, item.isSelect)
        // The listener is reattached on each bind so it always captures the item now shown in this
        // recycled holder.
        chip.setOnClickListener {
            item.isSelect = !item.isSelect
            chip.setSelect(item.appName, item.isSelect)
            // Called with no arguments after the flag flips, so the listener can read the updated
            // state through getSelectedApp.
            clickListener?.invoke()
        }
    }

    fun getSelectedApp(): List<CloudPhoneInstalledAppInfo> {
        return data.filter { it.isSelect }
    }
}
