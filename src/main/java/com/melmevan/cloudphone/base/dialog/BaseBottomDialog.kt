/*
 * Builds a bottom-sheet MaterialDialog from a common layout with a title, a close icon, a
 * right-hand button and a container for caller content. The init block inflates the layout and
 * looks up these views once. Every setter then writes straight to those views, so setters work
 * before or after show. The close icon dismisses the sheet by default. The right button's click
 * behaviour comes only from setRightTextClick.
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.melmevan.cloudphone.R
import com.hjq.shape.view.ShapeTextView

open class BaseBottomDialog(val context: Context) {

    val materialDialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))

    private val containerLayout: LinearLayout
    private val titleView: TextView
    private val ivCancel: AppCompatImageView
    private val btnRight: ShapeTextView

    init {


        materialDialog.customView(
            R.layout.common_bottom_dialog, null, false, true, false, false
        )
        val view = materialDialog.getCustomView()

        /*设置圆角*/
        materialDialog.cornerRadius(24f)

        containerLayout = view.findViewById(R.id.ll_ui_container)
        titleView = view.findViewById(R.id.tv_ui_title)
        ivCancel = view.findViewById(R.id.iv_cancel)
        btnRight = view.findViewById(R.id.btn_right)

        // Wired here so the sheet can be closed even when the caller sets nothing up; hideIvCancel
        // removes this way out.
        ivCancel.setOnClickListener { materialDialog.dismiss() }
    }

    /*-------- 布局设置 --------*/

    fun setCustomView(res: Int, params: LinearLayout.LayoutParams) {
        setCustomView(LayoutInflater.from(context).inflate(res, containerLayout, false), params)
    }

    fun setCustomView(view: View, params: LinearLayout.LayoutParams) {
        // Inserted at index 1, after the container's first child; an empty container makes addView
        // throw, and each later call lands above the previous one.
        containerLayout.addView(view, 1, params)
    }

    fun setTitle(res: Int) = setTitle(context.getString(res))

    fun setTitle(text: CharSequence) {
        titleView.text = text
    }

    /*-------- 关闭按钮设置 --------*/

    fun showIvCancel() {
        ivCancel.visibility = View.VISIBLE
    }

    fun hideIvCancel() {
        ivCancel.visibility = View.GONE
    }

    fun setRightText(res: Int, isVisible: Boolean) =
        setRightText(context.getString(res), isVisible)

    fun setRightText(text: CharSequence, isVisible: Boolean) {
        btnRight.text = text
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
        btnRight.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setRightTextVisible(isVisible: Boolean) {
        btnRight.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }


    fun setRightTextClick(listener: View.OnClickListener) {
        // Replaces any earlier listener; the sheet is not dismissed automatically, so the listener
        // must call dismiss itself when needed.
        btnRight.setOnClickListener(listener)
    }


    fun show() = materialDialog.show()

    fun dismiss() = materialDialog.dismiss()


}
