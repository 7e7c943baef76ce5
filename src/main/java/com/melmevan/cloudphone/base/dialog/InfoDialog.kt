/*
 * Provides a chainable builder for a centered dialog with a title, an info text, a confirm button
 * and an optional extra view inserted into its container. init sets the layout first, so the lazy
 * view lookups that follow resolve against it. Each setter returns the builder cast to B, so
 * subclasses keep their own type while chaining. autoDismiss() closes the dialog only while the
 * auto-dismiss flag, true by default, is set.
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
import androidx.appcompat.widget.AppCompatButton
import com.melmevan.cloudphone.R
import com.open.baselib.action.AnimAction

class InfoDialog {
    /**
     * 带确认按钮的信息弹窗
     */
    open class Builder<B : Builder<B>?>(context: Context) :
        com.open.baselib.BaseDialog.Builder<B>(context) {

        /**
         * Lookups are nullable, so if an id is absent from the layout, the matching setter
         * silently does nothing.
         */
        private val containerLayout: ViewGroup? by lazy { findViewById(R.id.ll_ui_container) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_ui_title) }
        private val infoView: TextView? by lazy { findViewById(R.id.tv_info) }
        private val confirmView: AppCompatButton? by lazy { findViewById(R.id.tv_ui_confirm) }
        private var autoDismiss = true

        init {
            setContentView(R.layout.info_dialog)
            setAnimStyle(AnimAction.ANIM_IOS)
            setGravity(Gravity.CENTER)
            // Reading confirmView here forces its lazy lookup, which must happen after
            // setContentView above. Otherwise it would resolve against no layout.
            setOnClickListener(confirmView)
        }

        fun setCustomView(@LayoutRes id: Int): B {
            // Inflates with the container as the parent only to get its layout params, without
            // attaching. The overload below then inserts the view.
            return setCustomView(LayoutInflater.from(context).inflate(id, containerLayout, false))
        }

        fun setCustomView(view: View?): B {
            // Index 1 places the view after the container's first child. The container must
            // already hold at least one child, or addView throws.
            containerLayout?.addView(view, 1)
            // Unchecked cast. Chaining returns the right type only when B is the concrete builder
            // class.
            return this as B
        }

        fun setTitle(@StringRes id: Int): B {
            return setTitle(getString(id))
        }

        fun setTitle(text: CharSequence?): B {
            titleView?.text = text
            return this as B
        }

        fun setInfo(@StringRes id: Int): B {
            return setInfo(getString(id))
        }

        fun setInfo(text: CharSequence?): B {
            infoView?.text = text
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
            this.autoDismiss = dismiss
            return this as B
        }

        /**
         * Meant to be called after a button action. It does nothing when setAutoDismiss(false) was
         * set.
         */
        fun autoDismiss() {
            if (autoDismiss) {
                dismiss()
            }
        }
    }
}
