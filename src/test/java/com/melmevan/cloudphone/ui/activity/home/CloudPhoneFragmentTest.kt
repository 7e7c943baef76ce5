package com.melmevan.cloudphone.ui.activity.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hjq.http.EasyConfig
import com.melmevan.cloudphone.AppTestSupport.runFor
import com.melmevan.cloudphone.AppTestSupport.signIn
import com.melmevan.cloudphone.AppTestSupport.signInWithTrialPhone
import com.melmevan.cloudphone.AppTestSupport.waitUntil
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.ui.activity.charge.DeadTimeContinuesActivity
import com.melmevan.cloudphone.ui.activity.cloud.AppInstallActivity
import com.melmevan.cloudphone.ui.activity.cloud.ControllerActivity
import com.melmevan.cloudphone.ui.activity.cloud.FileManageActivity
import com.melmevan.cloudphone.ui.activity.cloud.ScreenShotActivity
import com.melmevan.cloudphone.ui.activity.login.LoginActivity
import com.melmevan.cloudphone.ui.adapter.dialog.InstalledAppAdapter
import com.melmevan.cloudphone.ui.widget.AppInfoChip
import com.open.widget.layout.SettingBar
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ConnectException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The phone list tab (J4, B1, B2), the newcomer trial and "more" on a card (its app chips), from the home screen. */
@RunWith(RobolectricTestRunner::class)
class CloudPhoneFragmentTest {

    @Test
    fun newcomerTakesTrialThenCardsShowLiveStatus() {
        signIn("13900040001")
        val home = phonesTab()
        val fragment = fragment(home)
        // signed in without a phone: the newcomer prompt offers the trial in NewerDialog
        assertTrue(fragment.unLoginView!!.isShown)
        fragment.newerLogin!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_container).performClick()
        val cards = fragment.requireView().findViewById<RecyclerView>(R.id.dsv_cloudphone)
        val adapter = cards.adapter as CloudPhoneAdapter
        // the moment the phone shows, before the direct API has told its status: that card only toasts
        stepUntil { adapter.data.isNotEmpty() }
        cards.measure(exactly(cards.width), exactly(cards.height))
        cards.layout(cards.left, cards.top, cards.right, cards.bottom)
        assertEquals(home.get().getString(R.string.cp_phone_unconnected), card(cards, 0, false).statusTv.text)
        card(cards, 0, false).cvPhone.performClick()
        assertEquals("还在连接中，请稍后", toast())
        assertEquals(null, shadowOf(home.get()).nextStartedActivity)
        assertTrue(CurrentUser.user!!.isTrialed)
        assertEquals(listOf("默认分组"), tabTitles(fragment))
        assertEquals(2, adapter.itemCount) // the phone and the "add" card
        // status and snapshot from the direct API; a CONNECTED card opens the controller
        waitUntil(20) { adapter.data[0].connectStatus == Phone.CONNECT_STATUS_CONNECTED && adapter.bitmapMap.isNotEmpty() }
        assertEquals(home.get().getString(R.string.cp_phone_connected), card(cards, 0).statusTv.text)
        card(cards, 0).cvPhone.performClick()
        assertEquals(ControllerActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)
        // refresh from the title icon fetches the groups again; the fresh rows get their status at once
        val before = adapter.data[0]
        fragment.requireView().findViewById<View>(R.id.right_icon).performClick()
        assertEquals(home.get().getString(R.string.common_refreshing), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_wait_message).text)
        waitUntil { !ShadowDialog.getLatestDialog().isShowing && adapter.data.size == 1 && adapter.data[0] !== before }
        waitUntil(5) { adapter.data[0].connectStatus == Phone.CONNECT_STATUS_CONNECTED }
        home.pause().stop().destroy()
    }

    @Test
    fun expiryBarAndSignedOutLayout() {
        val phone = signInWithTrialPhone("13900040002")
        // an hour and a half on, the server reports the trial phone expiring within the hour
        val soon = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINA)
            .format(Date(System.currentTimeMillis() + 30 * 60_000 - 8 * 3600_000))
        runBlocking { DatabaseProvider.cloudPhoneDao.insertOrReplacePhone(listOf(phone.copy(expire = soon))) }
        val home = phonesTab()
        val fragment = fragment(home)
        val bar = fragment.requireView().findViewById<SettingBar>(R.id.bar_dead_time)
        waitUntil(10) { bar.visibility == View.VISIBLE }
        bar.performClick()
        val deadTime = shadowOf(home.get()).nextStartedActivity
        assertEquals(DeadTimeContinuesActivity::class.java.name, deadTime.component!!.className)
        assertEquals(listOf(phone.id), deadTime.getParcelableArrayListExtra<Phone>("phones")!!.map { it.id })
        // signed out: the signed-out layout, whose button signs in; refresh needs a user
        runBlocking { CurrentUser.logoutCurrentUser() }
        waitUntil { fragment.unLoginView!!.isShown }
        assertFalse(fragment.containerView!!.isShown)
        fragment.newerLogin!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)
        fragment.requireView().findViewById<View>(R.id.right_icon).performClick()
        assertEquals(home.get().getString(R.string.login_nologin), toast())
        home.pause().stop().destroy()
    }

    @Test
    fun moreOnACardRunsEachTile() {
        val phone = signInWithTrialPhone("13900040003")
        val home = phonesTab()
        val fragment = fragment(home)
        // the Me tab drops the Phones page's view; back on Phones, the page shown again holds the cards
        val pager = home.get().findViewById<ViewPager>(R.id.vp_home_pager)
        pager.setCurrentItem(3, false)
        pager.setCurrentItem(0, false)
        val cards = fragment.requireView().findViewById<RecyclerView>(R.id.dsv_cloudphone)
        val adapter = cards.adapter as CloudPhoneAdapter
        waitUntil(20) { adapter.data.firstOrNull()?.connectStatus == Phone.CONNECT_STATUS_CONNECTED }
        val started = { shadowOf(home.get()).nextStartedActivity }
        tile(cards, 0)
        assertEquals(phone.id, started().also { assertEquals(AppInstallActivity::class.java.name, it.component!!.className) }
            .getParcelableExtra<Phone>("phone")!!.id)
        tile(cards, 2)
        assertEquals(FileManageActivity::class.java.name, started().component!!.className)
        tile(cards, 7)
        assertEquals(HelpFragment::class.java, started().getSerializableExtra("fragmentClass"))
        tile(cards, 6)
        waitUntil { shadowOf(home.get()).peekNextStartedActivity() != null }
        assertNotNull(started().also { assertEquals(ScreenShotActivity::class.java.name, it.component!!.className) }
            .getStringExtra("image"))
        tile(cards, 5)
        waitUntil { toast() == "摇一摇成功" }
        tile(cards, 4)
        waitUntil { toast() == "清理后台成功" }
        // the controller asked for a new token, and the next cycle has not fetched it yet: cleaning is refused
        fragment.directHelper.cancel()
        fragment.directHelper.resetToken()
        tile(cards, 4)
        waitUntil { toast() == "清理后台失败" }
        // uninstall: the phone's apps as chips; a trial phone holds only system apps, which the server keeps
        tile(cards, 1)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_right) != null }
        val chips = ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_ui_container).let { it as android.view.ViewGroup }
            .let { c -> (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<RecyclerView>().first() }
        runFor(200)
        assertEquals(listOf("设置", "浏览器", "图库"), (chips.adapter as InstalledAppAdapter).data.map { it.appName })
        chips.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.chip_app).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        waitUntil { toast() == "卸载失败" }
        // restart, then the phone is synced after the wait
        tile(cards, 3)
        waitUntil(20) { toast() == "重启成功" }
        // the network is lost: the apps can't be fetched, the wait closes and the user is told
        offline {
            tile(cards, 1)
            waitUntil { toast() == "无法获取该手机已安装的app" }
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        home.pause().stop().destroy()
    }

    @Test
    fun appChipShowsTheNameFromItsLayout() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.app_name, "图库").build()
        val chip = AppInfoChip(RuntimeEnvironment.getApplication(), attrs)
        assertEquals("图库", chip.findViewById<TextView>(R.id.tv_app).text.toString())
    }

    private fun phonesTab(): ActivityController<HomeActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("fragmentClass", CloudPhoneFragment::class.java)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also {
            runFor(500)
            shadowOf(it.get()).clearNextStartedActivities()
        }
    }

    private fun fragment(home: ActivityController<HomeActivity>) =
        home.get().supportFragmentManager.fragments.filterIsInstance<CloudPhoneFragment>().first()

    private fun tabTitles(fragment: CloudPhoneFragment) =
        fragment.tabs!!.let { t -> (0 until t.childCount).map { (t.getChildAt(it) as TextView).text.toString() } }

    private fun card(cards: RecyclerView, position: Int, settle: Boolean = true): CloudPhoneViewHolder {
        if (settle) runFor(100)
        return cards.findViewHolderForAdapterPosition(position) as CloudPhoneViewHolder
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /** Runs the main looper one task at a time until [done] holds, so that nothing queued after it has run. */
    private fun stepUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(3000) {
            if (done()) return
            if (looper.isIdle) {
                Thread.sleep(10)
            } else {
                looper.runOneTask()
            }
        }
        check(done())
    }

    /** Runs [block] with every request failing as on a lost network. */
    private fun offline(block: () -> Unit) {
        val was = EasyConfig.getInstance()
        EasyConfig.with(was.client.newBuilder().addInterceptor(Interceptor { throw ConnectException("network down") }).build())
            .setServer(was.server).setHandler(was.handler).setInterceptor(was.interceptor).into()
        try {
            block()
        } finally {
            EasyConfig.with(was.client).setServer(was.server).setHandler(was.handler).setInterceptor(was.interceptor).into()
        }
    }

    /** "More" on the first card, then the control dialog's tile. */
    private fun tile(cards: RecyclerView, index: Int) {
        card(cards, 0).moreView.performClick()
        val tiles = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_control)
        runFor(100)
        tiles.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        runFor(100)
    }
}

/** The text of the latest toast, whether set as its text or in its own view (utilcode's toasts). */
internal fun toast(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    return ShadowToast.getTextOfLatestToast() ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
