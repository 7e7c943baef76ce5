/*
 * Shows a block of intro text in a bottom dialog, using a plain TextView built in code rather than
 * an inflated layout, with its height chosen by the caller.
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melmevan.cloudphone.R
import com.blankj.utilcode.util.SizeUtils

/**
 * @description : 应用介绍弹窗
 */
class IntroBottomDialog(context: Context, intro: String, height: Int) :
    BaseBottomDialog(context) {
    private val introTv = TextView(context)

    init {
        // The caller's height goes straight into the layout params, so it is in pixels or a
        // ViewGroup size constant; for example, 600 gives a 600px text area that does not grow
        // with longer text.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height
        )
        layoutParams.apply {
            bottomMargin = SizeUtils.dp2px(24f)
            leftMargin = SizeUtils.dp2px(16f)
            rightMargin = SizeUtils.dp2px(16f)
        }
        setCustomView(introTv, layoutParams)
        introTv.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
        introTv.textSize = 14f
        introTv.text = intro
    }
}
