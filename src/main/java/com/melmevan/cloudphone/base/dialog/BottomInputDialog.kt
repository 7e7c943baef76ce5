/*
 * Provides a builder for a non-cancelable bottom dialog with a title and two text fields,
 * reporting results through OnListener. The builder's init sets the layout and wires the click and
 * editor-action handlers, and callers then chain setters. Once the dialog is shown, the keyboard
 * opens for the first field after a delay. Pressing confirm, or the IME done key, asks the
 * listener to validate both texts. Only a pair it accepts dismisses the dialog and reaches
 * onConfirm, while the cancel icon dismisses and calls onCancel.
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.melmevan.cloudphone.R
import com.open.baselib.BaseDialog
import com.open.widget.view.ClearEditText

class BottomInputDialog {

    /**
     * The builder is its own show listener and editor-action listener, so every callback shares
     * the listener and view fields below.
     */
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), BaseDialog.OnShowListener, TextView.OnEditorActionListener {


        /*-------------listener--------------*/
        private var listener: OnListener? = null
        /*-------------view--------------*/
        private val titleView: AppCompatTextView? by lazy { findViewById(R.id.tv_title) }
        /**
         * Each view is looked up lazily on first access, which only happens after init has called
         * setContentView.
         */
        private val firstView: ClearEditText? by lazy { findViewById(R.id.et_first) }
        private val secondView: ClearEditText? by lazy { findViewById(R.id.et_second) }
        private val commitView: AppCompatButton? by lazy { findViewById(R.id.btn_confirm) }


        init {
            // 设置对话框布局
            setContentView(R.layout.bottom_input_dialog)
            // 设置对话框位置
            setGravity(Gravity.BOTTOM)
            // 设置触摸外部不取消
            setCanceledOnTouchOutside(false)
            // 设置对话框不能取消
            setCancelable(false)

            // 设置第一个输入框的完成监听
            firstView?.setOnEditorActionListener(this)
            // 设置第二个输入框的完成监听
            secondView?.setOnEditorActionListener(this)

            addOnShowListener(this)
            // Both ids are routed to the overridden onClick below; the cancel icon has no view
            // field of its own.
            setOnClickListener(R.id.btn_confirm, R.id.iv_cancel)
        }

        fun setTitle(@StringRes id: Int): Builder {
            return setTitle(getString(id))
        }

        fun setTitle(text: CharSequence?): Builder {
            titleView?.text = text
            return this
        }

        fun setFirstHint(@StringRes id: Int): Builder {
            return setFirstHint(getString(id))
        }

        fun setFirstHint(text: CharSequence?): Builder {
            firstView?.hint = text
            // Setting the first hint also moves focus to the first field.
            firstView?.requestFocus()
            return this
        }

        fun setSecondHint(@StringRes id: Int): Builder {
            return setSecondHint(getString(id))
        }

        fun setSecondHint(text: CharSequence?): Builder {
            secondView?.hint = text
            return this
        }

        fun setFirstContent(@StringRes id: Int, focus: Boolean): Builder {
            return setFirstContent(getString(id), focus)
        }

        fun setFirstContent(text: CharSequence?, focus: Boolean): Builder {
            firstView?.setText(text)
            // The text is read back so the cursor can go after it: text "abc" with focus true
            // gives selection 3. Empty text or focus false leaves focus and cursor unchanged.
            val content = firstView?.text ?: return this
            val length = content.length
            if (length > 0 && focus) {
                firstView?.requestFocus()
                firstView?.setSelection(length)
            }
            return this
        }

        fun setSecondContent(@StringRes id: Int, focus: Boolean): Builder {
            return setSecondContent(getString(id), focus)
        }

        fun setSecondContent(text: CharSequence?, focus: Boolean): Builder {
            secondView?.setText(text)
            // Mirrors setFirstContent for the second field.
            val content = secondView?.text ?: return this
            val length = content.length
            if (length > 0 && focus) {
                secondView?.requestFocus()
                secondView?.setSelection(length)
            }
            return this
        }

        fun setListener(listener: OnListener?): Builder {
            this.listener = listener
            return this
        }


        override fun onShow(dialog: BaseDialog) {
            // Shows the keyboard for the first field 500 ms after the dialog appears, even when
            // setSecondContent moved focus to the second field.
            postDelayed({ showKeyboard(firstView) }, 500)
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.btn_confirm -> {
                    val first: String? = firstView?.text?.toString()
                    val second: String? = secondView?.text?.toString()
                    // With no listener, or one that rejects the input, nothing happens and the
                    // dialog stays open, since comparing with true treats null as false.
                    if (listener?.isContentValid(first, second) == true) {
                        dismiss()
                        // The texts are passed exactly as read at the click; each is null when its
                        // field view is absent.
                        listener?.onConfirm(dialog, first, second)
                    }
                }
                // Cancel always dismisses first, then notifies the listener, whose onCancel
                // defaults to an empty body.
                R.id.iv_cancel -> {
                    dismiss()
                    listener?.onCancel(dialog)
                }
            }
        }

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The action is handled as a click on the confirm button, if the layout has one.
                // IME_ACTION_DONE is reported as handled either way.
                val confirmView: View? = findViewById(R.id.btn_confirm)
                if (confirmView != null) {
                    onClick(confirmView)
                }
                return true
            }
            // Any other action returns false, so the editor's default handling still applies.
            return false
        }


    }

    /**
     * Implementers must supply isContentValid and onConfirm, while onCancel is optional.
     * isContentValid gates confirmation from both the button and the IME done key.
     */
    interface OnListener {

        /**
         * 点击确定时回调
         */
        fun onConfirm(dialog: BaseDialog, firstContent: String?, secondContent: String?)

        /**
         * 判断输入的内容是否合法
         */
        fun isContentValid(firstContent: String?, secondContent: String?): Boolean

        /**
         * 点击取消时回调
         */
        fun onCancel(dialog: BaseDialog) {}

    }


}
