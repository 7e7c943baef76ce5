/*
 * Draws PlanGroup rows in the same item layout as the group chooser. Each bind restyles the row's
 * ShapeLinearLayout from isSelect: a rounded three-stop gradient with white text and no stroke, or
 * a 1dp line-coloured stroke with square corners and the common text colour.
 */
package com.melmevan.cloudphone.ui.adapter.dialog

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.entity.PlanGroup
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout

class ChoosePlanGroupDialogAdapter :
    BaseQuickAdapter<PlanGroup, BaseViewHolder>(R.layout.item_choose_type_dialog) {
    override fun convert(holder: BaseViewHolder, item: PlanGroup) {
        holder.setText(R.id.tv_rent_type, item.name)
        val shapeLinearLayout = holder.getView<ShapeLinearLayout>(R.id.sl_rent_type)
        val tvName = holder.getView<TextView>(R.id.tv_rent_type)
        // Every builder property is written in both branches so that a recycled holder keeps none
        // of the previous row's styling.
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
        // Settings made on shapeDrawableBuilder take effect only once this call writes them to the
        // background.
        shapeLinearLayout.shapeDrawableBuilder.intoBackground()
    }
}
