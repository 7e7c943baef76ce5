/*
 * Builds a dialog anchored to the bottom of the screen with five tappable entries. A tap on any
 * entry reports the entry's position, 1 to 5, to one optional listener and then closes the dialog.
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.melmevan.cloudphone.R
import com.open.baselib.BaseDialog
import com.open.baselib.action.AnimAction
import com.open.widget.view.DrawableTextView

class CommentDialog {

    class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {

        /**
         * Each view is looked up on first access, not when the field is created, so the lookup
         * needs the content view to be set first.
         */
        private val comment1: DrawableTextView by lazy { findViewById(R.id.tv_comment_1) }
        private val comment2: DrawableTextView by lazy { findViewById(R.id.tv_comment_2) }
        private val comment3: DrawableTextView by lazy { findViewById(R.id.tv_comment_3) }
        private val comment4: DrawableTextView by lazy { findViewById(R.id.tv_comment_4) }
        private val comment5: DrawableTextView by lazy { findViewById(R.id.tv_comment_5) }

        init {
            setContentView(R.layout.comment_dialog)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            // This must stay after setContentView: passing the views here triggers their lookup,
            // and findViewById needs the layout to be in place.
            setOnClickListener(comment1, comment2, comment3, comment4, comment5)
        }

        /**
         * This stays null until setCommentListener is called. Until then, a tap only closes the
         * dialog.
         */
        private var commentListener: ((Int) -> Unit)? = null

        fun setCommentListener(listener: (Int) -> Unit): Builder<B> {
            commentListener = listener
            return this
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tv_comment_1 -> commentListener?.invoke(1)
                R.id.tv_comment_2 -> commentListener?.invoke(2)
                R.id.tv_comment_3 -> commentListener?.invoke(3)
                R.id.tv_comment_4 -> commentListener?.invoke(4)
                R.id.tv_comment_5 -> commentListener?.invoke(5)
            }
            // The dialog closes on every click, even with no listener set or with an id that is
            // not one of the five entries.
            dismiss()
        }
    }
}
