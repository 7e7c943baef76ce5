/*
 * Reports whether the device runs API level 33 (Tiramisu) or later.
 */
package com.melmevan.cloudphone.base.utils

import android.os.Build

object AndroidVersionUtils {

    fun isT(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }
}
