/*
 * Wraps a message layout in the shared dialog builder and reports confirm or cancel clicks to an
 * optional listener. Callers set the message and listener on the Builder before calling create,
 * which refuses to build without message text.
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.melmevan.cloudphone.R
import com.open.baselib.BaseDialog

class MessageDialog {

    interface OnListener {
        fun onConfirm(dialog: BaseDialog)

        /**
         * The default does nothing, so implementers only need to handle confirm.
         */
        fun onCancel(dialog: BaseDialog) {}
    }

    class Builder constructor(context: Context) : CommonDialog.Builder<Builder>(context) {

        private var listener: OnListener? = null

        /**
         * The view is nullable, so setMessage silently does nothing if the layout lacks this id.
         */
        private val messageView: TextView? by lazy {
            findViewById(R.id.tv_message_message)
        }

        init {
            setCustomView(R.layout.message_dialog)
        }

        fun setMessage(@StringRes id: Int): Builder {
            return setMessage(getString(id))
        }

        fun setMessage(text: CharSequence): Builder {
            messageView?.text = text
            return this
        }

        fun setListener(listener: OnListener): Builder {
            this.listener = listener
            return this
        }

        override fun onClick(view: View) {
            // The frame dismisses and calls its own listener first; this listener follows.
            super.onClick(view)
            // Clicks on any other view reach only the frame's handling and are not forwarded to
            // the listener.
            when (view.id) {
                R.id.tv_ui_confirm -> listener?.onConfirm(getDialog())
                R.id.tv_ui_cancel -> listener?.onCancel(getDialog())
            }
        }

        override fun create(): BaseDialog {
            // An empty message makes create throw IllegalArgumentException. If the message view is
            // missing, the text reads as "null" and the check passes.
            require(
                ""
                        != messageView?.text.toString()
            ) { "Dialog message not null" }
            return super.create()
        }
    }

}
