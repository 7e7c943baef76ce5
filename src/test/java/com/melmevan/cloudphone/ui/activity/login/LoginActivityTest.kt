/*
 * Checks sign-in by SMS code against the test server, and the refusals LoginActivity makes before
 * and after a code is requested. The first test signs in through AppTestSupport.signIn, then
 * inspects the stored user, the token, the groups and the intent for Home. The second test drives
 * the form directly and reads each refusal from the latest toast. smsCode(phone) shows whether a
 * send actually reached the server.
 */
package com.melmevan.cloudphone.ui.activity.login

import android.view.View
import android.widget.TextView
import com.melmevan.cloudphone.AppTestSupport
import com.melmevan.cloudphone.AppTestSupport.runFor
import com.melmevan.cloudphone.AppTestSupport.smsCode
import com.melmevan.cloudphone.AppTestSupport.toastText
import com.melmevan.cloudphone.AppTestSupport.waitUntil
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.preference.UserPreference
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.ui.activity.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J18: sign-in by SMS code against the stand-in backend, and the refusals LoginActivity checks. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun startApp() {
        AppTestSupport.installProviders()
        AppTestSupport.ensureServer()
    }

    @Test
    fun aLoginBySmsCodeStoresTheUserTokenAndGroupsAndShowsTheNickname() {
        val login = AppTestSupport.signIn("13900020010")

        // The stored user is looked up by the id CurrentUser holds, which ties the session to the
        // database row.
        val uid = CurrentUser.currentUserId()!!
        val user = runBlocking { DatabaseProvider.userDao.getUserByUid(uid) }!!
        assertEquals("13900020010", user.phone)
        assertFalse(UserPreference.getToken().isNullOrEmpty())
        // fetched with that token: the default group the user got at registration
        assertEquals(listOf("默认分组"), runBlocking { DatabaseProvider.cloudPhoneDao.getGroupByUid(uid) }.map { it.name })

        val home = shadowOf(login).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Home is built from the exact intent the login screen started, and its name label must
        // come to show the stored nickname.
        val me = Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        waitUntil { me.get().findViewById<TextView>(R.id.tv_name).text.toString() == user.nickname }
        me.pause().stop().destroy()
    }

    @Test
    fun refusesWithoutConsentABadPhoneAShortCodeOrNoCodeSent() {
        val phone = "13900020011"
        CurrentUser.initCurrentUser(null)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val views = login.views!!
        // Clicks the view, lets runFor(300) pass, and returns the toast showing at that point.
        fun tap(view: View): String? {
            view.performClick()
            runFor(300)
            return toastText()
        }

        views.etPhone.setText(phone)
        // Without consent, the send button only shows a toast, and smsCode stays null because no
        // code reached the server.
        assertEquals(login.getString(R.string.login_disagree_privacy_tint), tap(views.cvPhoneResetCountdown))
        assertNull(smsCode(phone))
        views.cbAgree.isChecked = true
        // QQ / WeChat reach the sign-in stand-in, which refuses
        assertTrue(tap(views.ivLoginQq)!!.startsWith("第三方登录出错"))
        assertTrue(tap(views.ivLoginWechat)!!.startsWith("第三方登录出错"))

        views.etPhone.setText("")
        assertEquals("手机号码不正确", tap(views.cvPhoneResetCountdown))
        // After the refused send, the button still shows common_code_send, so no countdown
        // started.
        assertEquals(login.getString(R.string.common_code_send), views.cvPhoneResetCountdown.text.toString())
        // dropLast(1) leaves a ten-digit number, so the commit is refused because of the phone
        // number even though a four-digit code is filled in.
        views.etPhone.setText(phone.dropLast(1))
        views.etPhoneCredit.setText("1234")
        assertEquals(login.getString(R.string.common_phone_input_error), tap(views.btnLoginCommit))
        views.etPhone.setText(phone)
        // A valid phone number and code are still refused when no SMS was requested from this
        // screen.
        assertEquals("还未发送短信", tap(views.btnLoginCommit))

        views.cvPhoneResetCountdown.performClick()
        waitUntil { smsCode(phone) != null }
        // The extra runFor(500) lets the screen receive the send's response before the commit
        // taps.
        runFor(500)
        views.etPhoneCredit.setText("12")
        // A two-digit code is refused on the screen before any request is made.
        assertEquals("请输入正确的验证码", tap(views.btnLoginCommit))
        // "0000" passes the screen's checks and goes to the server, which rejects it, so the user
        // stays signed out.
        views.etPhoneCredit.setText("0000")
        views.btnLoginCommit.performClick()
        waitUntil { toastText() == "验证码错误" }
        assertFalse(CurrentUser.isLogin())
    }
}
