/*
 * Standard bottom dialog whose body is one RecyclerView. The caller sets its height and configures
 * the list through the public recyclerView field.
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * @describe: 底部弹窗，内置 RV
 */
class RVBottomDialog(context: Context, height: Int) : BaseBottomDialog(context) {
    val recyclerView: RecyclerView = RecyclerView(context)


    init {
        // Same sizing as the black variant: full width, caller-given pixel height, and 16dp
        // margins converted to pixels.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        params.bottomMargin = SizeUtils.dp2px(16f)
        params.leftMargin = SizeUtils.dp2px(16f)
        params.rightMargin = SizeUtils.dp2px(16f)
        setCustomView(recyclerView, params)
    }
}
