/*
 * Tests the cloud-phone, user and message DAOs on an in-memory Room database that is opened fresh
 * for each test. Rows are built by the small helpers at the end and written with the DAOs'
 * insert-or-replace methods. Reads then check that groups come in sort order with their phones,
 * that a row with the same id replaces the stored one, and how unread messages are counted.
 */
package com.melmevan.cloudphone.repository.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.melmevan.cloudphone.repository.entity.GroupInfo
import com.melmevan.cloudphone.repository.entity.Notification
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.entity.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The DAOs of the app's CloudDatabase on a real (in-memory) Room database.
 */
@RunWith(RobolectricTestRunner::class)
class CloudDatabaseTest {

    /**
     * Opened before each test and closed after it. Being in memory, it starts empty every time.
     */
    private lateinit var db: CloudDatabase

    @Before
    fun open() {
        // allowMainThreadQueries lets the DAOs' blocking methods run on the test thread, which
        // Robolectric treats as the main thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CloudDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() {
        db.close()
    }

    @Test
    fun groupsOfAUserComeWithTheirPhones() = runBlocking {
        val dao = db.cloudPhoneDao()
        // g1 has sort 2 and g2 has sort 1, so ascending sort puts g2 first. g3 belongs to u2 and
        // must not appear among u1's groups.
        dao.insertOrReplaceGroup(listOf(group("g1", "u1", 2), group("g2", "u1", 1), group("g3", "u2", 0)))
        dao.insertOrReplacePhone(listOf(phone("p1", "u1", "g1"), phone("p2", "u1", "g1"), phone("p3", "u1", "g2")))

        val groups = dao.getGroupWithPhoneByUid("u1")
        // In sort order, each with the phones whose group column names it.
        assertEquals(listOf("g2", "g1"), groups.map { it.groupInfo.id })
        // groups[0] is g2, whose only phone is p3.
        assertEquals(listOf("p3"), groups[0].phones.map { it.id })
        // Compared as a set because the order of phones inside a group is not checked.
        assertEquals(setOf("p1", "p2"), groups[1].phones.map { it.id }.toSet())
        // The observed flow's first emission must list the groups in the same order as the
        // one-shot query.
        assertEquals(groups.map { it.groupInfo.id }, dao.observeGroupWithPhoneByUid("u1").first().map { it.groupInfo.id })
        assertEquals("g2", dao.getPhoneWithGroup("p3").groupInfo.id)
    }

    @Test
    fun aFetchedRowReplacesTheStoredOne() = runBlocking {
        val dao = db.cloudPhoneDao()
        dao.insertOrReplaceGroup(listOf(group("g1", "u1", 0), group("g2", "u1", 1)))
        dao.insertOrReplacePhone(listOf(phone("p1", "u1", "g1")))
        // The same phone fetched again, now in the other group.
        dao.insertOrReplacePhone(listOf(phone("p1", "u1", "g2")))

        // The second insert of p1 replaced the first, so g1 is left with no phones and u1 still
        // has a single phone.
        assertEquals(emptyList<Phone>(), dao.getPhoneByGid("g1"))
        assertEquals(listOf("p1"), dao.getPhoneByGid("g2").map { it.id })
        assertEquals(1, dao.getPhoneByUid("u1").size)

        // So does the user fetched again.
        val userDao = db.userDao()
        userDao.insertOrReplaceUser(user("u1", "first"))
        userDao.insertOrReplaceUser(user("u1", "second"))
        // The user row is replaced by uid, so the later nickname wins.
        assertEquals("second", userDao.getUserByUid("u1")!!.nickname)
    }

    @Test
    fun unreadMessagesAreCountedUntilRead() = runBlocking {
        val dao = db.messageDao()
        // With no messages stored, the max time is null, not zero.
        assertNull(dao.getMaxMessageTime())
        // Inserts m1 to m25 with times 1000 to 25000 ms, all unread.
        dao.insertMessages((1..25).map { message("m$it", it * 1000L) })

        assertEquals(25, dao.getUnreadMessageCount())
        assertEquals(25_000L, dao.getMaxMessageTime())
        // The 20 newest, newest first.
        assertEquals((25 downTo 6).map { "m$it" }, dao.getMessages().map { it.id })

        // Marks every stored message as read.
        dao.markMessagesRead()
        assertEquals(0, dao.getUnreadMessageCount())
        // A message fetched again is stored as sent, unread.
        dao.insertMessages(listOf(message("m25", 25_000L)))
        // The stored m25 was read, but the replacing row carries read=false, so the count goes
        // back to 1.
        assertEquals(1, dao.getUnreadMessageCount())
    }

    /**
     * Arguments are name, description, a flag, create time, sort, id and user. Only id, user and
     * sort vary between groups.
     */
    private fun group(id: String, user: String, sort: Int) =
        GroupInfo("name-$id", "desc-$id", true, "2024-01-01T00:00:00.000Z", sort, id, user)

    /**
     * Every field is fixed except id, user and group id, which is the last argument and decides
     * which group the phone lands in.
     */
    private fun phone(id: String, user: String, group: String) = Phone(
        id, user, "name-$id", "Android 10", "type1", Phone.PAY_TYPE_ONDEMAND, true,
        "2030-01-01T00:00:00.000Z", "cloud-$id", "cloud name $id", "region1", "Region 1", "model1",
        "Model 1", "ok", Phone.PHONE_STATUS_START, "320", "32", "4", "2", group
    )

    /**
     * Only uid and nickname vary; the rest are fixed placeholder values.
     */
    private fun user(uid: String, nickname: String) = User(
        uid, null, "", null, "", nickname, 0, "", null, false, null, "2024-01-01T00:00:00.000Z", true, "13800000000", false
    )

    /**
     * Builds an unread message with the given time. createTime is set on the property after
     * construction.
     */
    private fun message(id: String, time: Long) =
        Notification(id, "title $id", "content $id", false, time).apply { createTime = "2024-01-01T00:00:00.000Z" }
}
