/*
 * Shows each picture quality name, one per row of the density picker.
 */
package com.melmevan.cloudphone.ui.adapter.dialog

import com.melmevan.cloudphone.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The picture quality names of the density picker.
 */
class DensityTypeDialogAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_density_dialog) {
    /**
     * The row text is the item string exactly as it was given.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_density_type, item)
    }
}
