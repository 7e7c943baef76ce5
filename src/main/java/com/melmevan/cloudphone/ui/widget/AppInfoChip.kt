/*
 * Shows a pill-shaped chip with an icon and an app name, whose look switches between selected and
 * unselected. The constructor inflates the child layout, reads the name and the selected flag from
 * XML attributes, and hands them to setSelect. setSelect can be called again later to restyle the
 * chip.
 */
package com.melmevan.cloudphone.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.melmevan.cloudphone.R
import com.hjq.shape.layout.ShapeLinearLayout

class AppInfoChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?  = null,
    defStyleAttr: Int = 0
) : ShapeLinearLayout(context, attrs, defStyleAttr) {


    /**
     * These views are looked up on first use, so the layout must be inflated before setSelect
     * runs; init inflates it before calling setSelect.
     */
    private val ivIcon: AppCompatImageView by lazy { findViewById(R.id.iv_app) }
    private val tvName: AppCompatTextView by lazy { findViewById(R.id.tv_app) }

    init {
        LayoutInflater.from(context).inflate(R.layout.chip_app_info, this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.AppInfoChip)
        val name = array.getString(R.styleable.AppInfoChip_app_name)
        val select = array.getBoolean(R.styleable.AppInfoChip_app_select, false)
        array.recycle()
        setSelect(name, select)
    }

    fun setSelect(name: String?, isSelect: Boolean) {
        shapeDrawableBuilder.setRadius(SizeUtils.dp2px(200F))
        tvName.text=name
        if (isSelect){
            ivIcon.setImageResource(R.drawable.chip_app_select_ic)
            shapeDrawableBuilder.setStrokeWidth(SizeUtils.dp2px(1F))
            shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(context, R.color.common_accent_color))
            shapeDrawableBuilder.setSolidColor(Color.WHITE)
        }else{
            ivIcon.setImageResource(R.drawable.chip_app_unselect_ic)
            // The stroke color set in the selected branch stays on the builder; the zero width is
            // what hides it.
            shapeDrawableBuilder.setStrokeWidth(SizeUtils.dp2px(0F))
            shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(context, com.open.baselib.R.color.black5))
        }
        shapeDrawableBuilder.intoBackground()
    }

}
