/*
 * Pairs an AppInfo with a mutable selection flag.
 */
package com.melmevan.cloudphone.ui.adapter.dialog

import com.melmevan.cloudphone.base.bean.AppInfo

data class UserApp(
    val app: AppInfo,
    var isSelect: Boolean,
)
