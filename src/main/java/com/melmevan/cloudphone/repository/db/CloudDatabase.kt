/*
 * Room database that holds the phone, user, group and notification tables, with one DAO for each
 * area. Any change to an entity's columns needs the version number raised.
 */
package com.melmevan.cloudphone.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.melmevan.cloudphone.repository.dao.CloudPhoneDao
import com.melmevan.cloudphone.repository.dao.MessageDao
import com.melmevan.cloudphone.repository.dao.UserDao
import com.melmevan.cloudphone.repository.entity.GroupInfo
import com.melmevan.cloudphone.repository.entity.Notification
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.entity.User

@Database(entities = [Phone::class, User::class, GroupInfo::class, Notification::class], version = 3)
abstract class CloudDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun cloudPhoneDao(): CloudPhoneDao
    abstract fun messageDao(): MessageDao

    companion object {
        /**
         * Room stores Boolean columns as INTEGER 1 and 0. These constants give raw queries the
         * same values.
         */
        const val BTrue = 1
        const val BFalse = 0
    }
}
