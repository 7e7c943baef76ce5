/*
 * Room DAO for the phone_info and phone_group tables, where phones and groups are looked up by the
 * owning user id, or by group id for phones. Suspend methods run a single query. Methods that
 * return Flow emit again whenever Room sees a write to a table they read. The @Transaction methods
 * load Room relation types, which need more than one query, so those queries read from one
 * consistent state.
 */
package com.melmevan.cloudphone.repository.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.melmevan.cloudphone.repository.entity.GroupInfo
import com.melmevan.cloudphone.repository.entity.GroupInfoWithPhones
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.entity.PhoneWithGroup
import kotlinx.coroutines.flow.Flow

@Dao
interface CloudPhoneDao {
    @Query("SELECT * FROM phone_info where `group`=:groupId")
    suspend fun getPhoneByGid(groupId: String): MutableList<Phone>

    @Query("SELECT * FROM phone_info where `uid`=:uid")
    suspend fun getPhoneByUid(uid: String): MutableList<Phone>

    /**
     * This method is not suspend, so it blocks the calling thread while it runs. The database is
     * built without allowMainThreadQueries, so Room rejects a call made on the main thread.
     */
    @Transaction
    @Query("SELECT * FROM phone_info  WHERE `id`=:id")
    fun getPhoneWithGroup(id: String): PhoneWithGroup

    @Query("SELECT * FROM phone_info where `uid`=:uid")
    fun observePhoneByUid(uid: String): Flow<MutableList<Phone>>

    /**
     * REPLACE deletes any row that has the same primary key and then inserts the new one. The
     * returned row ids follow the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplacePhone(phones: List<Phone>):MutableList<Long>

    /**
     * Also blocking, because it is not suspend. Rows whose key is not found are skipped and do not
     * cause an error.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updatePhone(phones: List<Phone>)

    @Query("DELETE FROM phone_info where `uid`=:uid")
    suspend fun deletePhoneByUid(uid: String)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceGroup(group: GroupInfo): Long


    /**
     * This list overload returns one row id per group, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceGroup(groups: List<GroupInfo>): MutableList<Long>

    /**
     * Sorting by sort ASC makes group order follow the stored sort value, not the insertion order.
     */
    @Query("SELECT * FROM phone_group where `user`=:uid order by sort ASC")
    suspend fun getGroupByUid(uid: String): MutableList<GroupInfo>

    @Transaction
    @Query("SELECT * FROM phone_group where `user`=:uid order by sort ASC")
    suspend fun getGroupWithPhoneByUid(uid: String): MutableList<GroupInfoWithPhones>

    @Transaction
    @Query("SELECT * FROM phone_group where `user`=:uid order by sort ASC")
    fun observeGroupWithPhoneByUid(uid: String): Flow<MutableList<GroupInfoWithPhones>>

    @Query("SELECT * FROM phone_group where `user`=:uid order by sort ASC")
    fun observeGroupByUid(uid: String): Flow<MutableList<GroupInfo>>

    @Query("DELETE FROM phone_group where `user`=:uid")
    suspend fun deleteGroupByUid(uid: String)

    /**
     * Room matches the row to delete by its primary key id only; the other fields are not
     * compared.
     */
    @Delete
    suspend fun deleteGroup(group: GroupInfo)
}
