/*
 * Builds a privacy-consent dialog on top of CommonDialog.Builder, filling a custom layout with a
 * message, an agree checkbox and a policy text, and passing button taps to an OnListener. Confirm
 * only goes through when the checkbox is ticked. The first cancel swaps in second-chance texts,
 * and only a second cancel closes the dialog. A non-empty message must be set before create().
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.other.TextPrivacyUtils
import com.hjq.toast.ToastUtils
import com.open.baselib.BaseDialog

/**
 * @describe: 隐私政策弹窗
 */
class PrivacyDialog {

    interface OnListener {
        fun onConfirm(dialog: BaseDialog)
        /**
         * Has an empty default, so callers only have to implement onConfirm.
         */
        fun onCancel(dialog: BaseDialog) {}
    }

    class Builder(context: Context) : CommonDialog.Builder<Builder>(context) {

        // 消息文本
        private val messageView: TextView? by lazy { findViewById(R.id.tv_message_message) }

        // 同意复选框
        private val agree: AppCompatCheckBox? by lazy { findViewById(R.id.cb_agree) }

        // 隐私文本
        private val privacyTint: AppCompatTextView? by lazy { findViewById(R.id.tv_privacy_tint) }

        private var listener: OnListener? = null
        /**
         * Counts cancel taps and drives the two-step exit in onClick.
         */
        private var disagreeNum = 0

        init {
            setCustomView(R.layout.privacy_dialog)
            setCancel(R.string.common_privacy_cancel)
            setConfirm(R.string.common_privacy_confirm)
            // LinkMovementMethod makes clickable spans in the policy text respond to taps; without
            // it any spans from getShowContent would show but do nothing.
            privacyTint?.movementMethod = LinkMovementMethod.getInstance()
            privacyTint?.text = TextPrivacyUtils.getShowContent(
                context,
                context.getString(R.string.common_privacy_tint)
            )
        }

        /**
         * 设置内容
         */
        fun setMessage(@StringRes id: Int): Builder {
            return setMessage(getString(id))
        }

        fun setMessage(text: CharSequence?): Builder {
            messageView?.text = text
            return this
        }

        /**
         * 设置监听
         */
        fun setListener(listener: OnListener?): Builder {
            this.listener = listener
            return this
        }

        override fun create(): BaseDialog {
            // This is a precondition: create() throws unless setMessage was given non-empty text
            // first.
            if ("" == messageView?.text.toString()) {
                throw IllegalArgumentException("Dialog message not null")
            }
            return super.create()
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tv_ui_confirm -> {
                    // 判断是否同意隐私政策
                    if (agree?.isChecked == true) {
                        autoDismiss()
                        if (listener != null) {
                            listener?.onConfirm(getDialog())
                        }
                    } else {
                        ToastUtils.show(R.string.common_privacy_cancel_tint)
                    }
                }
                // Pre-increment trace: the first tap makes disagreeNum 1, which is not above 1, so
                // the else branch swaps the texts; the second tap makes it 2, so the dialog closes
                // and onCancel fires.
                R.id.tv_ui_cancel -> if (++disagreeNum > 1) {
                    autoDismiss()
                    if (listener != null) {
                        listener?.onCancel(getDialog())
                    }
                } else {
                    // The dialog is kept open and its title, message and buttons are relabelled
                    // for a second chance.
                    setTitle(R.string.common_privacy_second_title)
                    setMessage(R.string.common_privacy_second_message)
                    setCancel(R.string.common_privacy_exit)
                    setConfirm(R.string.common_privacy_continue)
                }
                else -> {}
            }
        }
    }
}
