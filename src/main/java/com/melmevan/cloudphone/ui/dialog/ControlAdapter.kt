/*
 * Shows one control-pad tile per TextWithImage item.
 */
package com.melmevan.cloudphone.ui.dialog

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.widget.CommonDrawableTextView
import com.melmevan.cloudphone.ui.entity.TextWithImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ControlAdapter : BaseQuickAdapter<TextWithImage, BaseViewHolder>(R.layout.item_control_pad) {

    override fun convert(holder: BaseViewHolder, item: TextWithImage) {
        // Each list item sets the icon drawable and the label text on the row's
        // CommonDrawableTextView.
        holder.getView<CommonDrawableTextView>(R.id.btn_control).apply {
            imageView.setImageDrawable(item.drawable)
            textView.text = item.text
        }
    }
}
