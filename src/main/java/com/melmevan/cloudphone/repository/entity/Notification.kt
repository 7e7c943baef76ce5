package com.melmevan.cloudphone.repository.entity

import com.melmevan.cloudphone.base.utils.TimeUtils
import com.google.gson.annotations.Expose

data class Notification(
    val id: String,
    val title: String,
    val content: String,
    @Expose(serialize = false, deserialize = false)
    var read: Boolean = false,
    @Expose(serialize = false, deserialize = false)
    var createTimeLong: Long = 0
) {
    var createTime: String = ""

    /**
     * Call after createTime is filled in; until then createTimeLong stays 0.
     */
    fun transformLocalTime() {
        createTimeLong = TimeUtils.networkTimeToLong(createTime)
    }
}
