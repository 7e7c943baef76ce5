package com.melmevan.cloudphone.repository.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melmevan.cloudphone.repository.entity.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    @Query("SELECT * FROM user_info where `uid`=:uid")
    suspend fun getUserByUid(uid: String): User?

    @Query("SELECT * FROM user_info where `uid`=:uid")
    fun observeUserByUid(uid: String): Flow<User?>

    /**
     * REPLACE writes the fetched row over the stored one with the same key, so a refresh keeps the
     * profile current.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceUser(localUser: User?):Long
}
