/*
 * Exercises the Me tab of Home while signed out and while signed in. startApp prepares the
 * providers and the server before each test, and each test then calls openMeTab, which stores the
 * controller in screen. closeApp destroys that controller only if a test created it. tap reports
 * which screen a click launched, or null, which tells rows that need a login apart from rows that
 * navigate.
 */
package com.melmevan.cloudphone.ui.activity.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.melmevan.cloudphone.AppTestSupport
import com.melmevan.cloudphone.AppTestSupport.runFor
import com.melmevan.cloudphone.AppTestSupport.toastText
import com.melmevan.cloudphone.AppTestSupport.waitUntil
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.ui.activity.charge.ChargeActivity
import com.melmevan.cloudphone.ui.activity.cloud.CloudPhoneOperateActivity
import com.melmevan.cloudphone.ui.activity.cloud.CloudPhoneSettingActivity
import com.melmevan.cloudphone.ui.activity.login.LoginActivity
import com.melmevan.cloudphone.ui.activity.mine.AboutActivity
import com.melmevan.cloudphone.ui.activity.mine.GroupManageActivity
import com.melmevan.cloudphone.ui.activity.mine.OrderActivity
import com.melmevan.cloudphone.ui.activity.mine.SystemMessageActivity
import com.melmevan.cloudphone.ui.activity.mine.UserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** J17: the Me tab of Home against the stand-in backend, signed out and signed in. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    /**
     * lateinit because each test signs in or out before calling openMeTab; closeApp checks
     * isInitialized before touching it.
     */
    private lateinit var screen: ActivityController<HomeActivity>
    private val home: HomeActivity get() = screen.get()

    @Before
    fun startApp() {
        AppTestSupport.installProviders()
        AppTestSupport.ensureServer()
    }

    private fun openMeTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("fragmentClass", MineFragment::class.java)
        screen = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        // runFor(1000) lets the tab's first loads settle before labels are read.
        runFor(1000)
    }

    @After
    fun closeApp() {
        if (::screen.isInitialized) screen.pause().stop().destroy()
    }

    private fun text(id: Int) = home.findViewById<TextView>(id).text.toString()

    /** Taps the view; the screen it opened, if any. */
    private fun tap(id: Int): String? {
        home.findViewById<View>(id).performClick()
        runFor(300)
        // nextStartedActivity removes the intent it returns, so each tap sees only its own launch;
        // the result is null when the tap started nothing.
        return shadowOf(home).nextStartedActivity?.component?.className
    }

    @Test
    fun signedOutRowsOpenTheirScreensOrAskForLogin() {
        CurrentUser.initCurrentUser(null)
        openMeTab()
        assertEquals(home.getString(R.string.login_unlogin), text(R.id.tv_name))
        for (gated in listOf(R.id.ll_group, R.id.ll_restart, R.id.ll_restore)) {
            assertNull(tap(gated))
            assertEquals(home.getString(R.string.common_unlogin), toastText())
        }
        assertEquals(LoginActivity::class.java.name, tap(R.id.tv_name))
        mapOf(R.id.tv_store to ChargeActivity::class.java, R.id.ll_setting to CloudPhoneSettingActivity::class.java,
            R.id.bar_about to AboutActivity::class.java, R.id.iv_notify to SystemMessageActivity::class.java,
            R.id.cl_device to OrderActivity::class.java).forEach { (id, screen) -> assertEquals(screen.name, tap(id)) }

        // version label; the badge since the stand-in has a newer release
        assertEquals("v1.1.0", text(R.id.tv_app_version))
        waitUntil { home.findViewById<View>(R.id.tv_app_update).visibility == View.VISIBLE }

        tap(R.id.bar_comment)
        // The comment row shows a dialog. Choosing tv_comment_4 must dismiss it and show the
        // thanks toast.
        val comment = ShadowDialog.getLatestDialog()
        comment.findViewById<View>(R.id.tv_comment_4).performClick()
        runFor(300)
        assertFalse(comment.isShowing)
        assertEquals("感谢反馈", toastText())
    }

    @Test
    fun shareSendsTheAppsApkThroughTheFileProvider() {
        openMeTab()
        home.findViewById<View>(R.id.bar_share).performClick()
        var chooser: Intent? = null
        waitUntil { shadowOf(home).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/apk", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("${home.packageName}.utilcode.fileprovider", uri.authority)
        assertTrue(File(home.externalCacheDir, "TmpFile/${uri.lastPathSegment}").isFile)
    }

    @Test
    fun signedInRowsOpenTheirScreensAndThePhonesAreCounted() {
        AppTestSupport.signInWithTrialPhone("13900020040")
        openMeTab()
        waitUntil { text(R.id.tv_device_num) == home.getString(R.string.mine_my_device_num, 1) }
        assertEquals(CurrentUser.user!!.nickname, text(R.id.tv_name))
        assertEquals(GroupManageActivity::class.java.name, tap(R.id.ll_group))
        assertEquals(CloudPhoneOperateActivity::class.java.name, tap(R.id.ll_restart))
        assertEquals(CloudPhoneOperateActivity::class.java.name, tap(R.id.ll_restore))
        assertEquals(UserActivity::class.java.name, tap(R.id.tv_name))
    }
}
