/*
 * Gives screens a title bar hook: implementers supply getTitleBar, and the click callbacks do
 * nothing by default, so only the needed ones are overridden. obtainTitleBar finds the bar by
 * walking a view tree.
 */
package com.melmevan.cloudphone.base.action

import android.view.ViewGroup
import com.melmevan.cloudphone.base.widget.CommonTitleBar
import com.melmevan.cloudphone.base.widget.OnCommonTitleBarAction

interface CommonTitleBarAction : OnCommonTitleBarAction {
    /**
     * 获取 TitleBar 对象
     * 在baseActivity中重写此方法
     */
    fun getTitleBar(): CommonTitleBar?

    override fun leftIconClick() {
    }

    override fun rightIconClick() {
    }

    override fun rightTwoIconClick() {
    }

    override fun rightBtnClick() {
    }

    /**
     * 递归获取当前 View 中包含标题栏
     */
    fun obtainTitleBar(fromView: ViewGroup?): CommonTitleBar? {
        if (fromView == null) {
            return null
        }
        // Searches depth-first in child order: the first CommonTitleBar found at any depth is
        // returned before later siblings are examined.
        for (i in 0 until fromView.childCount) {
            val childAt = fromView.getChildAt(i)

            // Checked before the ViewGroup branch, so a title bar that is itself a ViewGroup is
            // returned without searching inside it.
            if (childAt is CommonTitleBar) {
                // 如果这是一个 TitleBar
                return childAt
            }
            if (childAt is ViewGroup) {
                // 如果这是一个 ViewGroup
                val titleBar = obtainTitleBar(childAt)
                if (titleBar != null) {
                    // 如果 ViewGroup 中有 TitleBar，就返回
                    return titleBar
                }
            }
        }
        return null
    }
}
