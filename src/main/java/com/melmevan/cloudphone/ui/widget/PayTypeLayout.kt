/*
 * Shows a rounded payment option row with an icon, a name and a checkbox, styled from XML
 * attributes. The checked field is the row's state: setChecked stores it, mirrors it on the
 * checkbox and recolors the border. A click toggles that state only for rows not marked as a
 * group, then passes the current state to the listener. Group rows therefore report their state
 * unchanged.
 */
package com.melmevan.cloudphone.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.melmevan.cloudphone.R
import com.hjq.shape.layout.ShapeLinearLayout

class PayTypeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?  = null,
    defStyleAttr: Int = 0
) : ShapeLinearLayout(context, attrs, defStyleAttr) {


    private val ivIcon: AppCompatImageView by lazy { findViewById(R.id.iv_icon) }
    private val tvName: AppCompatTextView by lazy { findViewById(R.id.tv_pay_type) }
    private val checkBox: AppCompatCheckBox by lazy { findViewById(R.id.pay_select) }
    /**
     * Optional; when unset, clicks still toggle non-group rows but notify no one.
     */
    private var checkListener:((Boolean) -> Unit)? =null
    //是否是组
    private var isGroup =false
    private var checked = false

    init {
        LayoutInflater.from(context).inflate(R.layout.pay_type_layout, this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.PayTypeLayout)
        val imgDrawable = array.getDrawable(R.styleable.PayTypeLayout_ptl_pay_icon)
        val name = array.getString(R.styleable.PayTypeLayout_ptl_pay_name)
        isGroup = array.getBoolean(R.styleable.PayTypeLayout_ptl_pay_is_group,false)
        val check = array.getBoolean(R.styleable.PayTypeLayout_ptl_pay_check,false)
        // This forces the lazy checkbox lookup, which works only because the layout was inflated
        // first.
        setChecked(check)
        ivIcon.setImageDrawable(imgDrawable)
        tvName.text =name
        array.recycle()
        //点击设置
        this.setOnClickListener {
            if (!isGroup){
                setChecked(!checked)
            }
            checkListener?.invoke(checked)
        }
    }

    /**
     * 点击事件
     */
    fun setCheckedListener(listener:(Boolean) -> Unit) {
        checkListener =listener
    }

    /**
     * 设置选中状态
     */
    fun setChecked(checked:Boolean){
        this.checked = checked
        shapeDrawableBuilder.setRadius(SizeUtils.dp2px(12F))
        shapeDrawableBuilder.setStrokeWidth(SizeUtils.dp2px(1F))
        // Changing state here never calls checkListener; only clicks do.
        checkBox.isChecked = checked
        if (checked){
            shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(context, R.color.common_accent_color))
        }else{
            shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(context, R.color.common_line_color))
        }
        shapeDrawableBuilder.intoBackground()
    }
}
