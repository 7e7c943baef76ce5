/*
 * Building the watcher through with() registers it as a global layout listener on the content
 * view. Each layout pass then measures how much of the root view lies below the visible frame. The
 * opened flag lets each listener method fire once per change, not on every layout.
 */
package com.melmevan.cloudphone.base.other

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window

/**
 * Reports the soft keyboard opening and closing, seen as the change of the window's visible
 * height.
 */
class KeyboardWatcher private constructor(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        fun with(activity: Activity): KeyboardWatcher = KeyboardWatcher(activity)
    }

    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeight: Int)
        fun onSoftKeyboardClosed()
    }

    private val contentView: View = activity.findViewById(Window.ID_ANDROID_CONTENT)
    private var listener: SoftKeyboardStateListener? = null
    private var softKeyboardOpened = false

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setListener(listener: SoftKeyboardStateListener): KeyboardWatcher {
        this.listener = listener
        return this
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        contentView.getWindowVisibleDisplayFrame(visible)
        val rootHeight = contentView.rootView.height
        // For example, a root height of 2000 with visible.bottom at 1200 gives 800, which is more
        // than 500, so the keyboard is reported open with height 800.
        val keyboardHeight = rootHeight - visible.bottom
        // More than a quarter of the window hidden counts as an open keyboard.
        if (!softKeyboardOpened && keyboardHeight > rootHeight / 4) {
            softKeyboardOpened = true
            listener?.onSoftKeyboardOpened(keyboardHeight)
        } else if (softKeyboardOpened && keyboardHeight < rootHeight / 4) {
            softKeyboardOpened = false
            listener?.onSoftKeyboardClosed()
        }
    }
}
