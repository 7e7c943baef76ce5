/*
 * Builds a widget that pairs one icon and one text label, configured entirely from XML attributes
 * while the constructor runs. The init block reads the icon, text, text size, color and spacing
 * attributes. It then uses the position attribute to choose the orientation and gravity, and to
 * decide the order in which the two children are added. The icon margin goes on the side of the
 * text that faces the icon. Both child views are public fields, so callers can change them after
 * construction.
 */
package com.melmevan.cloudphone.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.melmevan.cloudphone.R
import com.blankj.utilcode.util.SizeUtils

/**
 * @Description: 一个图片加文本的布局
 */
class CommonDrawableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    //文本视图
    val textView = AppCompatTextView(context)

    // 图标视图
    val imageView = AppCompatImageView(context)


    init {
        //获取自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.CommonDrawableTextView).apply {
            //图标
            imageView.setImageDrawable(getDrawable(R.styleable.CommonDrawableTextView_dt_icon))
            //文本
            textView.text = getString(R.styleable.CommonDrawableTextView_dt_text)
            // The attribute is read as whole pixels, so the size is set in PX units to avoid
            // scaling it a second time. The 14sp default is converted with the scaled density, for
            // example 14 × 3.0 gives 42px.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSize(R.styleable.CommonDrawableTextView_dt_textSize,SizeUtils.sp2px(14f)).toFloat()
            )
            //颜色
            textView.setTextColor(
                getColor(
                    R.styleable.CommonDrawableTextView_dt_textColor, Color.BLACK
                )
            )
            //图标尺寸
            val iconHeight = getDimensionPixelSize(
                R.styleable.CommonDrawableTextView_dt_iconHeight, SizeUtils.dp2px(20f)
            )
            // Width and height both default to 20dp, so an icon with no size attributes is square,
            // for example 60×60px at a density of 3.0.
            val iconWidth = getDimensionPixelSize(
                R.styleable.CommonDrawableTextView_dt_iconWidth, SizeUtils.dp2px(20f)
            )
            // The default gap is 12dp. It becomes a margin on the text view only, never on the
            // icon.
            val iconMargin = getDimensionPixelSize(
                R.styleable.CommonDrawableTextView_dt_iconMargin, SizeUtils.dp2px(12f)
            )
            //图片位置
            val iconPosition = getInteger(R.styleable.CommonDrawableTextView_dt_iconPosition, LEFT)
            //文本布局参数
            val textParam =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            //图片布局参数
            val iconParam = LayoutParams(iconWidth, iconHeight)

            // Any value other than 1 to 4 matches no branch, so neither child is added and
            // orientation and gravity keep their defaults.
            when(iconPosition){
                LEFT->{
                    orientation = HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL

                    // The margin goes on the text's left edge because the icon is added first and
                    // sits left of it.
                    textParam.leftMargin = iconMargin
                    addView(imageView,iconParam)
                    addView(textView,textParam)
                }
                RIGHT->{
                    orientation = HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    textParam.rightMargin = iconMargin
                    addView(textView,textParam)
                    addView(imageView,iconParam)
                }
                TOP ->{
                    orientation = VERTICAL
                    gravity =  Gravity.CENTER_HORIZONTAL
                    textParam.topMargin = iconMargin
                    addView(imageView,iconParam)
                    addView(textView,textParam)

                }
                BOTTOM ->{
                    orientation = VERTICAL
                    gravity =  Gravity.CENTER_HORIZONTAL
                    textParam.bottomMargin = iconMargin
                    addView(textView,textParam)
                    addView(imageView,iconParam)
                }
            }
            // All values are read before this point, since the typed array must not be used after
            // it is recycled.
            recycle()
        }

    }

    /**
     * These values are the integers the dt_iconPosition attribute is compared with. LEFT is also
     * the default when the attribute is absent.
     */
    companion object {
        const val LEFT = 1
        const val RIGHT = 2
        const val TOP = 3
        const val BOTTOM = 4
    }
}
