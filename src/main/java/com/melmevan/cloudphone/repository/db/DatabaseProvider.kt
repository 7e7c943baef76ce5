/*
 * Process-wide holder for the single database and its DAOs.
 */
package com.melmevan.cloudphone.repository.db

import android.content.Context
import androidx.room.Room
import com.melmevan.cloudphone.repository.dao.CloudPhoneDao
import com.melmevan.cloudphone.repository.dao.MessageDao
import com.melmevan.cloudphone.repository.dao.UserDao

object DatabaseProvider {
    /**
     * initDatabase must run before any DAO property is read; otherwise lateinit throws. Each lazy
     * DAO keeps the instance from the first database, so assigning database again later does not
     * reach the DAOs.
     */
    lateinit var database: CloudDatabase

    val userDao: UserDao by lazy {
        database.userDao()
    }
    val cloudPhoneDao: CloudPhoneDao by lazy {
        database.cloudPhoneDao()
    }

    val messageDao: MessageDao by lazy {
        database.messageDao()
    }


    fun initDatabase(context: Context) {
        database = Room.databaseBuilder(context, CloudDatabase::class.java, "cloudphone-db")
            .build()
    }

}
