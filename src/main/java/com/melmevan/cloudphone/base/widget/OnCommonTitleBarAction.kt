/*
 * Declares the four click callbacks that CommonTitleBar forwards from its views.
 */
package com.melmevan.cloudphone.base.widget

/**
 * 回调接口
 */
interface OnCommonTitleBarAction {
    fun leftIconClick()
    fun rightBtnClick()
    fun rightIconClick()
    fun rightTwoIconClick()
}
