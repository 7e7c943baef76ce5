/*
 * Builder sets up the whole frame in its init block, then its setters fill in the title, buttons
 * and custom view. Each setter returns B, so a subclass can chain its own setters with these.
 * Views are looked up lazily on first use, after setContentView has run. Clicks on cancel and
 * confirm go through onClick, which dismisses first when autoDismiss is on and then calls the
 * CommonOnListener with the dialog.
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.melmevan.cloudphone.R
import com.open.baselib.BaseDialog
import com.open.baselib.action.AnimAction

/**
 * Frame of the titled dialogs (ui_dialog): a title, a container for the custom view, and the
 * cancel and confirm buttons.
 */
class CommonDialog {

    /**
     * The casts of this to B hold only while each subclass names itself as B, as in
     * Builder<MyBuilder>.
     */
    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {

        /**
         * These lookups run on first access, which comes after init has set the content view. The
         * types are nullable, so a setter skips its view when the lookup finds none.
         */
        private val containerLayout: ViewGroup? by lazy { findViewById(R.id.ll_ui_container) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_ui_title) }
        private val cancelView: TextView? by lazy { findViewById(R.id.tv_ui_cancel) }
        private val lineView: View? by lazy { findViewById(R.id.v_ui_line) }
        private val confirmView: TextView? by lazy { findViewById(R.id.tv_ui_confirm) }

        private var autoDismiss = true
        private var commonListener: CommonOnListener? = null

        init {
            // This must come before any lazy view above is read, or those lookups would search a
            // dialog with no layout yet.
            setContentView(R.layout.ui_dialog)
            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            // Registers both buttons, so their clicks arrive in onClick below.
            setOnClickListener(R.id.tv_ui_cancel, R.id.tv_ui_confirm)
        }

        fun setCustomView(@LayoutRes id: Int): B {
            val container = containerLayout ?: return this as B
            // The custom view goes after the title when the title sits in the container.
            val view = LayoutInflater.from(context).inflate(id, container, false)
            // For example, with the title as child 0 of the container, the custom view goes in at
            // index 1, just below the title. Otherwise it goes in at index 0, at the top.
            container.addView(view, if (titleView?.parent === container) 1 else 0)
            return this as B
        }

        fun setTitle(@StringRes id: Int): B {
            return setTitle(getString(id))
        }

        fun setTitle(text: CharSequence?): B {
            titleView?.text = text
            return this as B
        }

        fun setCancel(@StringRes id: Int): B {
            return setCancel(getString(id))
        }

        /**
         * An empty text hides the cancel button and its divider.
         */
        fun setCancel(text: CharSequence?): B {
            cancelView?.text = text
            // Null and "" both count as empty, so setCancel(null) hides the button as well.
            val visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            cancelView?.visibility = visibility
            // The divider follows the cancel button, so no line is left beside a lone confirm
            // button.
            lineView?.visibility = visibility
            return this as B
        }

        fun setConfirm(@StringRes id: Int): B {
            return setConfirm(getString(id))
        }

        fun setConfirm(text: CharSequence?): B {
            confirmView?.text = text
            return this as B
        }

        fun setAutoDismiss(dismiss: Boolean): B {
            autoDismiss = dismiss
            return this as B
        }

        fun setCommonOnListener(listener: CommonOnListener): B {
            commonListener = listener
            return this as B
        }

        /**
         * Dismisses only while autoDismiss is true, which is the default.
         */
        fun autoDismiss() {
            // With autoDismiss off, the dialog stays open after a button click until the listener
            // or caller dismisses it.
            if (autoDismiss) {
                dismiss()
            }
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tv_ui_confirm -> {
                    // The dialog is dismissed before the listener runs; the listener still gets
                    // the dialog from getDialog().
                    autoDismiss()
                    commonListener?.onConfirm(getDialog())
                }
                R.id.tv_ui_cancel -> {
                    autoDismiss()
                    commonListener?.onCancel(getDialog())
                }
            }
        }
    }
}
