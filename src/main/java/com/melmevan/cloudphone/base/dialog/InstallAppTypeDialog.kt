/*
 * Builds a bottom dialog whose body is inflated from a layout with 16dp side and bottom margins
 * and a fixed title. It exposes two setting bars from that body so callers can attach their own
 * click handling to each install choice.
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.afollestad.materialdialogs.customview.getCustomView
import com.melmevan.cloudphone.R
import com.blankj.utilcode.util.SizeUtils
import com.open.widget.layout.SettingBar

/**
 * @description : 安装应用选择弹窗
 */
class InstallAppTypeDialog(context: Context) : BaseBottomDialog(context) {
    /**
     * The lookup is lazy so it runs on first access, after init has set the custom view; an eager
     * lookup during construction would search before the body exists.
     */
    val barOwn by lazy {
        materialDialog.getCustomView().findViewById<SettingBar>(R.id.bar_own_install)
    }
    val barFile by lazy {
        materialDialog.getCustomView().findViewById<SettingBar>(R.id.bar_file)
    }

    init {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.bottomMargin = SizeUtils.dp2px(16f)
        layoutParams.leftMargin = SizeUtils.dp2px(16f)
        layoutParams.rightMargin = SizeUtils.dp2px(16f)
        setCustomView(R.layout.upload_file_type_dialog, layoutParams)
        setTitle(R.string.cp_file_storage_upload_app)
    }
}
