/*
 * Draws GroupInfo rows for a choice dialog, restyling each row's ShapeLinearLayout background on
 * every bind from the item's isSelect flag. getSelectedGroup reads that same flag back from the
 * adapter's data, so code that changes isSelect must trigger a rebind before the look follows.
 */
package com.melmevan.cloudphone.ui.adapter.dialog

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.entity.GroupInfo
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout

class ChoosePhoneGroupDialogAdapter :
    BaseQuickAdapter<GroupInfo, BaseViewHolder>(R.layout.item_choose_type_dialog) {
    override fun convert(holder: BaseViewHolder, item: GroupInfo) {
        holder.setText(R.id.tv_rent_type, item.name)
        val shapeLinearLayout = holder.getView<ShapeLinearLayout>(R.id.sl_rent_type)
        val tvName = holder.getView<TextView>(R.id.tv_rent_type)
        // Both branches set gradient, radius, stroke width and stroke colour, because holders are
        // recycled and any property left unset would carry over from whichever row used this view
        // before.
        if (item.isSelect) {
            tvName.setTextColor(Color.WHITE)
            shapeLinearLayout.shapeDrawableBuilder.setGradientRadius(SizeUtils.dp2px(16f))
            shapeLinearLayout.shapeDrawableBuilder.setGradientColor(
                intArrayOf(
                    Color.parseColor("#9752FF"),
                    Color.parseColor("#894AFF"),
                    Color.parseColor("#6030FE")
                )
            )
            shapeLinearLayout.shapeDrawableBuilder.setStrokeWidth(SizeUtils.dp2px(0f))
            shapeLinearLayout.shapeDrawableBuilder.setStrokeColor(Color.TRANSPARENT)

        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
            shapeLinearLayout.shapeDrawableBuilder.setGradientColor(null)
            shapeLinearLayout.shapeDrawableBuilder.setGradientRadius(0)
            shapeLinearLayout.shapeDrawableBuilder.setStrokeWidth(SizeUtils.dp2px(1f))
            shapeLinearLayout.shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(context,
                R.color.common_line_color
            ))
        }
        // The builder only collects settings; this call applies them to the view, so it has to
        // come after both branches.
        shapeLinearLayout.shapeDrawableBuilder.intoBackground()
    }

    /**
     * Gives the first item flagged isSelect, or null when none is; nothing here stops several
     * items from being flagged at once.
     */
    fun getSelectedGroup(): GroupInfo? {
        return data.firstOrNull {
            it.isSelect
        }
    }
}
