/*
 * Paints the switch on a canvas from colours and a border width read once from XML attributes,
 * with the on/off state held in a single field. A tap reaches performClick, which toggles through
 * setChecked; setChecked is the one place that redraws and calls the listener, and it does nothing
 * when the value is unchanged. onMeasure supplies a default size, and onDraw derives the track and
 * the button from whatever size the view ends up with.
 */
package com.melmevan.cloudphone.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import com.melmevan.cloudphone.R
import com.blankj.utilcode.util.SizeUtils

/**
 * A toggle switch: a rounded track in the checked or unchecked colour with a round button that
 * sits at its right end when checked. A click toggles it.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchButton, isChecked: Boolean)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val checkedColor: Int
    private val uncheckColor: Int
    private val buttonColor: Int
    private val borderWidth: Float
    private var checked: Boolean
    private var listener: OnCheckedChangeListener? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton)
        checkedColor = array.getColor(R.styleable.SwitchButton_sb_checked_color, Color.parseColor("#51D367"))
        uncheckColor = array.getColor(R.styleable.SwitchButton_sb_uncheck_color, Color.parseColor("#DDDDDD"))
        buttonColor = array.getColor(R.styleable.SwitchButton_sb_button_color, Color.WHITE)
        borderWidth = array.getDimension(R.styleable.SwitchButton_sb_border_width, SizeUtils.dp2px(1f).toFloat())
        // android:checked wins when it is set; otherwise sb_checked decides, and with neither the
        // switch starts unchecked. The field is set directly, so no listener is called here.
        checked = array.getBoolean(R.styleable.SwitchButton_android_checked,
            array.getBoolean(R.styleable.SwitchButton_sb_checked, false))
        isEnabled = array.getBoolean(R.styleable.SwitchButton_android_enabled, true)
        array.recycle()
        // A view that is not clickable does not turn a tap into a performClick call, so without
        // this a touch would not toggle the switch.
        isClickable = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 58dp x 36dp unless the layout gives a size.
        setMeasuredDimension(
            resolveSize(SizeUtils.dp2px(58f), widthMeasureSpec),
            resolveSize(SizeUtils.dp2px(36f), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val inset = borderWidth
        // Example at density 1 with the default 58 by 36 size and a 1px border: rect runs from 1,1
        // to 57,35, radius is 17, the button radius is 16, and the button centre sits at x 18 when
        // unchecked or x 40 when checked, y 18.
        rect.set(inset, inset, width - inset, height - inset)
        val radius = rect.height() / 2
        paint.color = if (checked) checkedColor else uncheckColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        val buttonRadius = radius - borderWidth
        val cx = if (checked) rect.right - radius else rect.left + radius
        paint.color = buttonColor
        canvas.drawCircle(cx, rect.centerY(), buttonRadius, paint)
    }

    override fun performClick(): Boolean {
        // The toggle comes before super.performClick, so an OnClickListener already sees the new
        // state.
        toggle()
        return super.performClick()
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // An unchanged value returns here, so setting the current state from inside the listener
        // does not loop.
        if (this.checked == checked) {
            return
        }
        this.checked = checked
        invalidate()
        listener?.onCheckedChanged(this, checked)
    }

    override fun toggle() {
        setChecked(!checked)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }
}
