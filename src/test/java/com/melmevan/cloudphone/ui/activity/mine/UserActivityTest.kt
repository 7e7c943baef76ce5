/*
 * Tests UserActivity against the backend that AppTestSupport signs in to, and each test uses its
 * own phone number so the accounts stay apart. The sign-out and deletion tests save the token
 * first and restore it afterwards. A user-info fetch then shows what the server did: after a local
 * sign-out the fetch still succeeds, while after a deletion it must throw TokenException. The
 * wait-dialog test destroys the page and then checks that the dialog is gone.
 */
package com.melmevan.cloudphone.ui.activity.mine

import android.view.View
import android.widget.TextView
import com.melmevan.cloudphone.AppTestSupport
import com.melmevan.cloudphone.AppTestSupport.toastText
import com.melmevan.cloudphone.AppTestSupport.waitUntil
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.exception.TokenException
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.preference.UserPreference
import com.melmevan.cloudphone.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J19: the account page; local sign-out, and deleting the account on the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class UserActivityTest {

    @Test
    fun showsTheUserAndSignsOutLocally() {
        AppTestSupport.signIn("13900020030")
        val user = CurrentUser.user!!
        // The token is kept so it can be put back after sign-out to test the server.
        val token = UserPreference.getToken()
        val page = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        val views = page.views!!
        assertNotNull(views.ivHeader.drawable)
        assertEquals(user.nickname, views.barNickname.rightText.toString())
        assertEquals(user.uid, views.barUserid.rightText.toString())

        // Tapping barPwd is what signs out: the page finishes and the stored token becomes the
        // empty string.
        views.barPwd.performClick()
        waitUntil { page.isFinishing }
        assertFalse(CurrentUser.isLogin())
        assertEquals("", UserPreference.getToken())
        // nothing was sent: the server still takes the old token
        UserPreference.setToken(token)
        // fetchUserInfo refills CurrentUser, so a matching uid below shows that the server
        // accepted the restored token.
        runBlocking(Dispatchers.IO) { UserRepository.fetchUserInfo(page) }
        assertEquals(user.uid, CurrentUser.user!!.uid)
    }

    @Test
    fun aShownWaitDialogClosesWithThePage() {
        AppTestSupport.signIn("13900020032")
        val page = Robolectric.buildActivity(UserActivity::class.java).setup()
        page.get().showDialog()
        // Lets queued main-thread work run before the latest dialog is read.
        AppTestSupport.runFor(400)
        val wait = ShadowDialog.getLatestDialog()
        assertTrue(wait.isShowing)
        // The same dialog object is checked after destroy, so it must have been dismissed with the
        // page.
        page.pause().stop().destroy()
        assertFalse(wait.isShowing)
    }

    @Test
    fun deletesTheAccountAfterConfirmation() {
        AppTestSupport.signIn("13900020031")
        // Saved so the deleted account's token can be tried afterwards.
        val token = UserPreference.getToken()
        val page = Robolectric.buildActivity(UserActivity::class.java).setup().get()

        page.views!!.barLogout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(page.getString(R.string.user_logout_dialog_tint),
            dialog.findViewById<TextView>(R.id.tv_message_message).text.toString())
        dialog.findViewById<View>(R.id.tv_ui_confirm).performClick()
        waitUntil { page.isFinishing }
        assertEquals("注销账号成功", toastText())
        assertFalse(CurrentUser.isLogin())

        // the deleted account's token is stale: a call made with it ends in TokenException
        UserPreference.setToken(token)
        // Reaching fail means the fetch succeeded; the empty catch is the expected path.
        try {
            runBlocking(Dispatchers.IO) { UserRepository.fetchUserInfo(page) }
            fail("a deleted account's token must be refused")
        } catch (e: TokenException) {
        }
    }
}
