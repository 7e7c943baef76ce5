package com.melmevan.cloudphone.ui.activity

import com.melmevan.cloudphone.AppTestSupport
import com.melmevan.cloudphone.AppTestSupport.waitUntil
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.preference.UserPreference
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.ui.activity.home.HomeActivity
import jonathanfinerty.once.Once
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J1/B5: the launcher restores a stored session from the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SessionRestoreTest {

    /** A returning user (privacy agreed, guide seen) opens the app from the launcher; Splash goes on to Home. */
    private fun launch() {
        Once.markDone("has_read_privacy")
        Once.markDone("has_enter_guide")
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        waitUntil(20) { splash.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aStoredUserIsRefreshedFromUserInfoAndGroups() {
        val phone = AppTestSupport.signInWithTrialPhone("13900020020")
        val uid = CurrentUser.currentUserId()!!
        // the user info fetched after the trial replaced the stored row
        assertTrue(runBlocking { DatabaseProvider.userDao.getUserByUid(uid) }!!.isTrialed)
        // a stored row from before the trial, and the phone's row gone
        runBlocking {
            DatabaseProvider.userDao.insertOrReplaceUser(CurrentUser.user!!.copy(isTrialed = false))
            DatabaseProvider.cloudPhoneDao.deletePhoneByUid(uid)
        }

        launch()

        assertTrue(CurrentUser.isLogin())
        assertTrue(CurrentUser.user!!.isTrialed)
        assertTrue(runBlocking { DatabaseProvider.userDao.getUserByUid(uid) }!!.isTrialed)
        assertEquals(listOf(phone.id), runBlocking { DatabaseProvider.cloudPhoneDao.getPhoneByUid(uid) }.map { it.id })
    }

    @Test
    fun anExpiredTokenSignsTheUserOut() {
        AppTestSupport.signIn("13900020021")
        UserPreference.setToken("expired-token")

        launch()

        assertFalse(CurrentUser.isLogin())
        assertEquals("", UserPreference.getToken())
        assertEquals("", UserPreference.getCurrentUserId())
    }
}
