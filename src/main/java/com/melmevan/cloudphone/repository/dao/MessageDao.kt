/*
 * Local store of notifications: a REPLACE insert by key, the newest 20 by message_time, the count
 * of unread rows (status 0), and a bulk update that marks every unread row as read. The max query
 * returns null when the table is empty.
 */
package com.melmevan.cloudphone.repository.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melmevan.cloudphone.repository.entity.Notification

@Dao
interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(list: List<Notification>)

    @Query("select * from notifications order by message_time desc limit 20")
    suspend fun getMessages(): List<Notification>

    @Query("select count(*) from notifications where status=0")
    suspend fun getUnreadMessageCount(): Int

    @Query("update notifications set status=1 where status=0")
    suspend fun markMessagesRead()

    @Query("select max(message_time) from notifications ")
    suspend fun getMaxMessageTime(): Long?
}
