/*
 * Builds the view a toast is drawn with: a centred 14sp white TextView whose padding and rounded
 * background are sized in dp and converted to pixels by SizeUtils when the view is created.
 */
package com.melmevan.cloudphone.base.other

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.hjq.toast.IToastStyle

/**
 * Toasts as white text on a dark rounded box in the middle of the screen.
 */
class ToastStyle : IToastStyle<TextView> {

    override fun createView(context: Context): TextView {
        val textView = TextView(context)
        textView.id = android.R.id.message
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // 24dp on the left and right and 16dp on top and bottom; at a density of 2 these become
        // 48px and 32px.
        val horizontal = SizeUtils.dp2px(24f)
        val vertical = SizeUtils.dp2px(16f)
        textView.setPadding(horizontal, vertical, horizontal, vertical)
        textView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#B3000000"))
            cornerRadius = SizeUtils.dp2px(10f).toFloat()
        }
        return textView
    }
}
