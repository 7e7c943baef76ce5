/*
 * Room entity for the notifications table. The read flag is stored as status and createTimeLong as
 * message_time. The text field createTime must be set before transformLocalTime parses it into
 * createTimeLong.
 */
package com.melmevan.cloudphone.repository.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.melmevan.cloudphone.base.utils.TimeUtils
import com.google.gson.annotations.Expose

@Entity(tableName = "notifications")
data class Notification(
    @PrimaryKey val id: String,
    val title: String,
    val content: String,
    @Expose(serialize = false, deserialize = false)
    @ColumnInfo(name = "status") var read: Boolean = false,
    @Expose(serialize = false, deserialize = false)
    @ColumnInfo(name = "message_time") var createTimeLong: Long = 0
) {
    /**
     * Holds the time as text; it stays empty until assigned.
     */
    var createTime: String = ""

    fun transformLocalTime() {
        // Replaces the stored message_time value with the parsed createTime, so call this only
        // after createTime holds the network time.
        createTimeLong = TimeUtils.networkTimeToLong(createTime)
    }
}
