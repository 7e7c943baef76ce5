/*
 * Builds a loading dialog from the wait_dialog layout with an optional message line. It cannot be
 * dismissed by the user, so the calling code must close it itself.
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.melmevan.cloudphone.R
import com.open.baselib.BaseDialog

/**
 * @describe:  等待加载Dialog
 */
class WaitDialog {
    /**
     * 等待对话框
     */
    class Builder(context: Context) :
        BaseDialog.Builder<Builder>(context) {
        // 消息文本
        private val messageView: TextView? by lazy { findViewById(R.id.tv_wait_message) }

        /**
         * Both cancel flags are false, so neither the back key nor a tap outside closes it. The
         * background is not dimmed either.
         */
        init {
            // 设置布局
            setContentView(R.layout.wait_dialog)
            // 设置动画样式
            setAnimStyle(android.R.style.Animation_Toast)
            // 设置背景变暗
            setBackgroundDimEnabled(false)
            // 设置不能取消
            setCancelable(false)
            // 设置触摸外层不能取消
            setCanceledOnTouchOutside(false)
        }

        /**
         * 设置内容
         */
        fun setMessage(@StringRes id: Int): Builder {
            return setMessage(getString(id))
        }

        fun setMessage(text: CharSequence?): Builder {
            messageView?.text = text
            // A null text hides the view so no empty gap is left, while an empty string keeps it
            // visible.
            messageView?.visibility = if (text == null) View.GONE else View.VISIBLE
            return this
        }
    }
}
