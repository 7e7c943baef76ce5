/*
 * Wraps a MaterialDialog shown as a wrap-content bottom sheet with rounded corners. Construction
 * inflates a common layout and finds its container. Callers then insert their own view into that
 * container and call show or dismiss. The public materialDialog stays open to callers and
 * subclasses for further setup.
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.melmevan.cloudphone.R

open class BaseBlackBottomDialog(val context: Context) {

    val materialDialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))

    private val containerLayout: LinearLayout

    init {


        // The layout must contain ll_ui_container, since init looks it up right after inflating.
        materialDialog.customView(
            R.layout.common_black_bottom_dialog, null, false, true, false, false
        )
        val view = materialDialog.getCustomView()

        /*设置圆角*/
        materialDialog.cornerRadius(24f)

        containerLayout = view.findViewById(R.id.ll_ui_container)
    }

    /*-------- 布局设置 --------*/

    fun setCustomView(res: Int, params: LinearLayout.LayoutParams) {
        setCustomView(LayoutInflater.from(context).inflate(res, containerLayout, false), params)
    }

    fun setCustomView(view: View, params: LinearLayout.LayoutParams) {
        // Index 1 places the view after the container's first child, so an empty container makes
        // addView throw. Each later call lands above the views added before it.
        containerLayout.addView(view, 1, params)
    }


    fun show() = materialDialog.show()

    fun dismiss() = materialDialog.dismiss()


}
