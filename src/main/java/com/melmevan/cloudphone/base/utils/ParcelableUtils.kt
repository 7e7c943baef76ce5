package com.melmevan.cloudphone.base.utils

import android.content.Intent
import android.os.Parcelable

object ParcelableUtils {

    /**
     * 安全地从 Intent 获取 Parcelable 列表。
     * 自动处理 Android T (API 33) 的行为变更。
     */
    fun <T : Parcelable> getParcelableList(intent: Intent, key: String, clazz: Class<T>): ArrayList<T>? {
        // Returns null when the key is absent.
        return if (AndroidVersionUtils.isT()) {
            // Android T 及以上版本，使用带类型检查的安全方法
            intent.getParcelableArrayListExtra(key, clazz)
        } else {
            // 低版本，使用旧方法（会产生 type safety warning，但安全抑制它）
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra(key)
        }
    }

    /**
     * 安全地从 Intent 获取单个 Parcelable 对象。
     * 自动处理 Android T (API 33) 的行为变更。
     */
    fun <T : Parcelable> getParcelable(intent: Intent, key: String, clazz: Class<T>): T? {
        return if (AndroidVersionUtils.isT()) {
            // On API 33 and above, a value of another type yields null.
            intent.getParcelableExtra(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(key)
        }
    }
}
