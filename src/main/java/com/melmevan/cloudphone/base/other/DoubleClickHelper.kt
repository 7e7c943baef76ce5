package com.melmevan.cloudphone.base.other

import android.os.SystemClock

/**
 * Tells a second press within 1.5 s from a first one (e.g. back twice to exit).
 */
object DoubleClickHelper {

    private const val DOUBLE_CLICK_TIME = 1500L

    private var lastClickTime = 0L

    fun isOnDoubleClick(): Boolean {
        val now = SystemClock.uptimeMillis()
        val isDouble = lastClickTime != 0L && now - lastClickTime < DOUBLE_CLICK_TIME
        // A double click starts the count afresh, so a third press is a first press again.
        lastClickTime = if (isDouble) 0L else now
        return isDouble
    }
}
