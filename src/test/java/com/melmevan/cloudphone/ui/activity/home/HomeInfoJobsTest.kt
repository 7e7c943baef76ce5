/*
 * Drives Home and the screens reached from it through Robolectric, tapping views the way a user
 * would, and checks what each screen shows or stores against the server started by
 * AppTestSupport.ensureServer. Screens are built with open, which records each controller in
 * opened so that closeScreens can tear them down newest first. next pairs with the tap just before
 * it: it reads the intent that tap started, checks the target class, then builds that screen.
 * Network-driven state is only asserted after waitUntil has seen it, and runFor lets the main
 * looper run between steps.
 */
package com.melmevan.cloudphone.ui.activity.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import com.melmevan.cloudphone.AppTestSupport
import com.melmevan.cloudphone.AppTestSupport.runFor
import com.melmevan.cloudphone.AppTestSupport.waitUntil
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.preference.AppPreference
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.entity.Notification
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.http.alvedex.BaseDirectPhoneResponseData
import com.melmevan.cloudphone.repository.http.alvedex.GetPhoneSnapshotApi
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperatorApi
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperatorParams
import com.melmevan.cloudphone.ui.activity.BrowserActivity
import com.melmevan.cloudphone.ui.activity.SplashActivity
import com.melmevan.cloudphone.ui.activity.cloud.CloudPhoneSettingActivity
import com.melmevan.cloudphone.ui.activity.cloud.ControllerActivity
import com.melmevan.cloudphone.ui.activity.mine.AboutActivity
import com.melmevan.cloudphone.ui.activity.mine.AdviseActivity
import com.melmevan.cloudphone.ui.activity.mine.SystemMessageActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Home's shell and its info screens, each reached from Home as a user reaches it, against the stand-in backend:
 * system messages, display settings, help/FAQ/feedback, about and web pages, the app update.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeInfoJobsTest {

    /**
     * A getter rather than a stored value, so each access reads the application of the test that
     * is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The controllers built through open, in build order. closeScreens walks this list reversed,
     * so a launched screen is destroyed before the one that launched it. inController builds its
     * own controller and destroys it itself, so that controller is never added here.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Closes what the test opened, so that no screen keeps following the app's state into the next test. */
    @After
    fun closeScreens() = opened.asReversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    /**
     * setup() takes the activity through create, start and resume before it is returned. Adding
     * the controller to opened is what lets closeScreens clean it up.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }.get()

    /**
     * Providers and the server are prepared before Home is built, because Home starts loading
     * during setup. The "fragmentClass" extra picks the tab that Home shows first.
     */
    private fun home(tab: Class<*>): HomeActivity {
        AppTestSupport.installProviders()
        AppTestSupport.ensureServer()
        return open(HomeActivity::class.java, Intent(app, HomeActivity::class.java).putExtra("fragmentClass", tab))
    }

    /** Starts the activity the app asked for last (from [from] or the application). */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // The activity's own queue is checked first, then the application's, which holds launches
        // made with the application context. nextStartedActivity removes the intent it returns, so
        // each call consumes exactly one launch.
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        // Checking the class name first stops the test before a screen is built from the wrong
        // intent.
        assertEquals(cls.name, intent.component!!.className)
        return open(cls, intent)
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly. Children
     * are searched in index order, and any other kind of view yields null.
     */
    private fun withText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * 18 read messages are stored with times 1000 to 18000, and the sync adds three newer ones, so
     * 3 are unread. The message screen then lists 20 of the 21 stored rows, newest first, and
     * marks them all read.
     */
    @Test
    fun meTabSyncsSystemMessagesAndTheScreenListsTheNewest20AsRead() {
        val dao = DatabaseProvider.messageDao
        // 18 older messages already stored and read: the sync fetches from the newest of them.
        runBlocking { dao.insertMessages((1..18).map { Notification("old$it", "old $it", "", true, it * 1000L) }) }
        val mine = home(MineFragment::class.java)
        // There are two separate waits, first for the stored count and then for the label, so a
        // failure shows whether the sync or the badge fell behind.
        waitUntil { runBlocking { dao.getUnreadMessageCount() } == 3 }
        waitUntil { mine.findViewById<TextView>(R.id.tv_notify_num).text == "3" }
        assertTrue(mine.findViewById<View>(R.id.tv_notify_num).isShown)

        mine.findViewById<View>(R.id.iv_notify).performClick()
        val screen = next(mine, SystemMessageActivity::class.java)
        waitUntil { screen.adapter.data.isNotEmpty() }
        // 21 rows are stored at this point (18 + 3), so a size of 20 shows that the list is
        // capped.
        assertEquals(20, screen.adapter.data.size)
        assertEquals(listOf("m3", "m2", "m1", "old18"), screen.adapter.data.take(4).map { it.id })
        val row = screen.findViewById<RecyclerView>(R.id.rv_system_msg).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("新版本发布", row.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("1.2.0 版本已发布，连接更稳定。", row.findViewById<TextView>(R.id.tv_content).text.toString())
        // Opening the screen has marked every message read, including the three fetched ones.
        assertEquals(0, runBlocking { dao.getUnreadMessageCount() })

        // The next sync asks from the newest stored time: nothing comes again, all stay read and the badge goes.
        val again = home(MineFragment::class.java)
        waitUntil { again.findViewById<View>(R.id.tv_notify_num).visibility == View.GONE }
        assertEquals(0, runBlocking { dao.getUnreadMessageCount() })
    }

    /**
     * The bottom-bar switch starts off, and the phone's snapshot has no black bar. After the
     * bottom-button and quiet switches are turned on, a freshly opened settings screen must read
     * both back, and the next controller session must put the bar on the phone's screen.
     */
    @Test
    fun displaySwitchesPersistAndTheControllerSetsThePhonesBottomBar() {
        val phone = AppTestSupport.signInWithTrialPhone("13900030006")
        val mine = home(MineFragment::class.java)
        mine.findViewById<View>(R.id.ll_setting).performClick()
        val settings = next(mine, CloudPhoneSettingActivity::class.java)
        assertFalse(settings.views!!.sbBottombtn.isChecked)
        inController(phone) { !bottomBarOnSnapshot(mine, phone) }

        // The switches are toggled and the screen is finished, so the reopened screen can only
        // learn their state from what was stored.
        settings.views!!.sbBottombtn.performClick()
        settings.views!!.sbQuiet.performClick()
        settings.finish()
        val reopened = open(CloudPhoneSettingActivity::class.java, Intent(app, CloudPhoneSettingActivity::class.java))
        assertTrue(reopened.views!!.sbBottombtn.isChecked)
        assertTrue(reopened.views!!.sbQuiet.isChecked)
        // The keyboard switch was not touched and must still be off, which shows the two clicks
        // did not reach a different switch.
        assertFalse(reopened.views!!.sbKeyboard.isChecked)
        assertTrue(AppPreference.getCloudPhoneBottomButton())
        inController(phone) { bottomBarOnSnapshot(mine, phone) }
    }

    /** Opens the controller on the phone as the phone list does, until [done] holds. */
    private fun inController(phone: Phone, done: () -> Boolean) {
        // The intent comes from ControllerActivity.toController, the same factory the phone list
        // uses.
        val controller = Robolectric.buildActivity(ControllerActivity::class.java, ControllerActivity.toController(app, phone)).setup()
        // Each poll first lets runFor(500) pass and then checks done, so the controller gets time
        // to apply its settings to the phone between checks.
        waitUntil(20) { runFor(500); done() }
        controller.pause().stop().destroy()
    }

    /** Whether the phone's screen (the stand-in's snapshot, fetched with the app's direct API) ends in a black bar. */
    private fun bottomBarOnSnapshot(owner: LifecycleOwner, phone: Phone): Boolean {
        // This is a two-step fetch. PhoneOperatorApi returns the phone's direct endpoint (apiUrl)
        // with signature and rToken, and GetPhoneSnapshotApi needs all three. Each execute call
        // returns its parsed body directly, and the anonymous ResponseClass keeps the generic type
        // available for parsing.
        val info = EasyHttp.post(owner).api(PhoneOperatorApi(PhoneOperatorParams(phone.cloudRegionId, listOf(phone.cloudId))))
            .execute(object : ResponseClass<HttpData<PhoneOperatorApi.Bean>>() {}).data!!
        val shot = EasyHttp.post(owner).api(GetPhoneSnapshotApi(info.apiUrl, info.signature, info.rToken, phone.cloudId))
            .execute(object : ResponseClass<BaseDirectPhoneResponseData<GetPhoneSnapshotApi.Bean>>() {}).data!!
        // The snapshot arrives as Base64 text in img. NATIVE graphics mode is what lets
        // BitmapFactory decode the PNG into real pixels.
        val png = Base64.decode(shot.img, Base64.DEFAULT)
        val screen = BitmapFactory.decodeByteArray(png, 0, png.size)
        // Samples one pixel two in from the left and bottom edges; on a screen 1080 pixels high
        // that is (2, 1078). Black there counts as the bar.
        return screen.getPixel(2, screen.height - 2) == Color.BLACK
    }

    /**
     * Checks four things in turn: the FAQ list has 5 entries, the first entry opens its question,
     * and feedback is refused when empty, refused by the server when blank, and accepted when it
     * has content. HelpActivity is then checked separately.
     */
    @Test
    fun helpTabOpensQuestionsAndSendsFeedback() {
        val help = home(HelpFragment::class.java)
        val list = help.findViewById<RecyclerView>(R.id.rv_question)
        waitUntil { (list.adapter?.itemCount ?: 0) == 5 }
        // The count can reach 5 before layout has run. runFor(200) gives the list a layout pass so
        // that position 0 has a view holder.
        runFor(200)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val question = next(help, QuestionActivity::class.java)
        assertEquals("什么是云手机？", question.views!!.tvQuestionTitle.text.toString())
        assertTrue(question.views!!.tvQuestionContent.text.startsWith("云手机是运行在云端服务器上的安卓手机"))

        help.findViewById<View>(R.id.right_icon).performClick()
        val advise = next(help, AdviseActivity::class.java)
        advise.views!!.btnCommit.performClick()
        // Empty content is refused before any request is made: the screen only shows a toast and
        // stays open.
        assertEquals("请输入建议内容", AppTestSupport.toastText())
        assertFalse(advise.isFinishing)
        // only spaces: the server refuses it; the wait closes, the user is told and the form stays
        advise.views!!.tvContent.setText("   ")
        advise.views!!.btnCommit.performClick()
        waitUntil { AppTestSupport.toastText() == "提交失败" }
        // The progress dialog shown during the request must also be dismissed when the request
        // fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(advise.isFinishing)
        advise.views!!.tvContent.setText("希望增加更多机型")
        advise.views!!.tvContact.setText("13900030007")
        advise.views!!.btnCommit.performClick()
        // A successful commit finishes the screen, and the toast is read only after that has
        // happened.
        waitUntil { advise.isFinishing }
        assertEquals("提交成功", AppTestSupport.toastText())

        // The controller's help tile opens HelpActivity: the same FAQ list, with a back arrow that leaves.
        val helpScreen = open(HelpActivity::class.java, Intent(app, HelpActivity::class.java))
        val screenList = helpScreen.findViewById<RecyclerView>(R.id.rv_question)
        waitUntil { (screenList.adapter?.itemCount ?: 0) == 5 }
        assertEquals(View.VISIBLE, helpScreen.findViewById<View>(R.id.left_icon).visibility)
        helpScreen.findViewById<View>(R.id.right_icon).performClick()
        next(helpScreen, AdviseActivity::class.java)
        // The back arrow finishes HelpActivity itself; the feedback launch was already consumed by
        // next above.
        helpScreen.findViewById<View>(R.id.left_icon).performClick()
        assertTrue(helpScreen.isFinishing)
    }

    /**
     * About shows the app version, and four rows each open BrowserActivity on their own page. The
     * first-start privacy dialog links two pages, and the help tab's device card opens a third
     * host's page.
     */
    @Test
    fun aboutShowsTheVersionAndPagesOpenInTheBrowser() {
        val mine = home(MineFragment::class.java)
        mine.findViewById<View>(R.id.bar_about).performClick()
        val about = next(mine, AboutActivity::class.java)
        assertEquals("Version 1.1.0", about.views!!.appVersion.text.toString())
        val rows = mapOf(
            R.id.about_func to "https://cloud.example/api/view/introduce/product",
            R.id.about_privacy to "https://cloud.example/api/view/privacy",
            R.id.about_team to "https://cloud.example/api/view/introduce/team",
            R.id.about_user to "https://cloud.example/api/view/protocol",
        )
        // Each pass opens a new browser from the same About screen. Because next consumes the
        // launch, the next row's tap is read on its own.
        for ((row, url) in rows) {
            about.findViewById<View>(row).performClick()
            val browser = next(about, BrowserActivity::class.java)
            assertEquals(url, shadowOf(browser.findViewById<WebView>(R.id.wv_browser_view)).lastLoadedUrl)
        }

        // The privacy dialog at the first start links both texts it names.
        val splash = open(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val tint = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_privacy_tint)
        // The spans are sorted by start offset, so the zip below pairs them in text order: the
        // protocol link first, then the privacy link.
        val links = (tint.text as Spanned).let { t -> t.getSpans(0, t.length, ClickableSpan::class.java).sortedBy { t.getSpanStart(it) } }
        for ((link, url) in links.zip(listOf("https://cloud.example/api/view/protocol", "https://cloud.example/api/view/privacy"))) {
            link.onClick(tint)
            assertEquals(url, shadowOf(next(splash, BrowserActivity::class.java).findViewById<WebView>(R.id.wv_browser_view)).lastLoadedUrl)
        }
        // zip stops at the shorter list, so the count is checked on its own; otherwise a missing
        // link would go unnoticed.
        assertEquals(2, links.size)

        // The help tab's phone introduction.
        val help = home(HelpFragment::class.java)
        help.findViewById<View>(R.id.cl_device).performClick()
        val browser = next(help, BrowserActivity::class.java)
        assertEquals("https://api.vendor.example/api/view/introduce/phone",
            shadowOf(browser.findViewById<WebView>(R.id.wv_browser_view)).lastLoadedUrl)
    }

    /**
     * The update dialog is found by its "Update now" button and must show the release notes.
     * Tapping the button downloads v_3.apk into externalCacheDir/ApkUpdate and starts an
     * ACTION_VIEW with the package-archive type, while Home stays open.
     */
    @Test
    fun homeOffersTheNewerReleaseAndHandsTheDownloadedApkToTheInstaller() {
        val home = home(CloudPhoneFragment::class.java)
        var dialog: Dialog? = null
        // The latest dialog may be a different dialog, or one not yet showing. Only a showing
        // dialog that holds the button is accepted, and it is kept in dialog for the checks below.
        waitUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && withText(it.window!!.decorView, "Update now") != null }.also { dialog = it } != null }
        assertTrue(withText(dialog!!.window!!.decorView, "1. 连接更稳定\n2. 优化截图速度") != null)
        withText(dialog!!.window!!.decorView, "Update now")!!.performClick()
        val apk = File(app.externalCacheDir, "ApkUpdate/v_3.apk")
        var install: Intent? = null
        // The install intent is read from the application's queue, not Home's.
        waitUntil { shadowOf(app).nextStartedActivity?.also { install = it } != null }
        // The file is checked once the install intent exists, and by then it must be non-empty.
        assertTrue(apk.length() > 0)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("下载Apk成功", AppTestSupport.toastText())
        assertFalse(home.isFinishing)
    }

    @Test
    fun homeTabsSwitchAndBackTwiceExits() {
        val home = home(CloudPhoneFragment::class.java)
        val pager = home.findViewById<ViewPager>(R.id.vp_home_pager)
        val nav = home.findViewById<RecyclerView>(R.id.rv_home_navigation)
        // Tabs 1, 2 and 3 are entered in turn, then 0 again, so every tab is visited and the first
        // is returned to. Each tap must move the pager and select that tab's title.
        for (tab in listOf(1, 2, 3, 0)) {
            nav.findViewHolderForAdapterPosition(tab)!!.itemView.performClick()
            runFor(200)
            assertEquals(tab, pager.currentItem)
            assertTrue(nav.findViewHolderForAdapterPosition(tab)!!.itemView.findViewById<View>(R.id.tv_home_navigation_title).isSelected)
        }
        home.onBackPressed()
        assertEquals(app.getString(R.string.home_exit_hint), AppTestSupport.toastText())
        // After runFor(400) the activity is still open, so the first back only warns. The second
        // back, taken soon after, closes Home.
        runFor(400)
        assertFalse(home.isFinishing)
        home.onBackPressed()
        runFor(400)
        assertTrue(home.isFinishing)
    }
}
