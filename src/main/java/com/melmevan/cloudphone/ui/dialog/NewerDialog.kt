/*
 * Builds a dialog that closes when tapped outside it, or when its container is tapped, which also
 * forwards the click to a caller's listener.
 */
package com.melmevan.cloudphone.ui.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.melmevan.cloudphone.R
import com.open.baselib.BaseDialog
import com.open.baselib.action.AnimAction

class NewerDialog {

    @Suppress("UNCHECKED_CAST")
    class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {
        private val llDialog by lazy { findViewById<LinearLayoutCompat>(R.id.ll_container) }

        init {
            setContentView(R.layout.newer_dialog)
            setAnimStyle(AnimAction.ANIM_IOS)
            setCanceledOnTouchOutside(true)
        }

        fun setClickListener(listener: View.OnClickListener): B = apply {
            // The dialog dismisses first and then passes the clicked view on. Calling this again
            // replaces the earlier wrapper.
            llDialog?.setOnClickListener { v ->
                this.dismiss()
                listener.onClick(v)
            }
        } as B
    }
}
