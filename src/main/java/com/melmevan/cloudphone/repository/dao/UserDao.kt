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
    fun observerUserByUid(uid: String): Flow<User?>

    /**
     * IGNORE keeps the existing row when the key is already present. In that case the returned row
     * id is -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnoreUser(localUser: User?):Long
}
