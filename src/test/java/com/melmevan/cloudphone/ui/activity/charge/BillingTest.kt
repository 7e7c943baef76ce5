/*
 * Drives the store, renewal, order list and WeChat pay result screens under Robolectric by
 * clicking their buttons, bottom-dialog pickers and pay dialogs, then checks toasts, started
 * intents and database rows. Each activity built through start is kept in started and destroyed in
 * tearDown. tearDown also resets the Alipay answer, so a test that switched it to "9000" does not
 * pass that answer on to the next test. sent and toast turn asynchronous output, such as started
 * intents and toasts posted from background threads, into values the tests can assert on. phones
 * reads the signed-in user's phone rows straight from the database.
 */
package com.melmevan.cloudphone.ui.activity.charge

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.alipayAnswers
import com.melmevan.cloudphone.AppTestSupport.ensureServer
import com.melmevan.cloudphone.AppTestSupport.installProviders
import com.melmevan.cloudphone.AppTestSupport.runFor
import com.melmevan.cloudphone.AppTestSupport.signIn
import com.melmevan.cloudphone.AppTestSupport.signInWithTrialPhone
import com.melmevan.cloudphone.AppTestSupport.toastText
import com.melmevan.cloudphone.AppTestSupport.waitUntil
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.ui.activity.home.CloudPhoneFragment
import com.melmevan.cloudphone.ui.activity.home.HomeActivity
import com.melmevan.cloudphone.ui.activity.login.LoginActivity
import com.melmevan.cloudphone.ui.activity.mine.OrderActivity
import com.melmevan.cloudphone.wxapi.WXPayEntryActivity
import com.open.widget.layout.SettingBar
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/**
 * Buying and renewing phones, the orders and the WeChat pay result, against the stand-ins: the backend makes
 * orders unpaid, the Alipay stand-in answers unpaid and no WeChat app is here.
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {

    /**
     * Controllers of every activity built by start, in start order; the list is emptied only by
     * the test instance ending, and tearDown destroys each entry.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /** Starts [cls] with [intent] (the one the app sent) and destroys it after the test, so its pay listener goes. */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { started.add(it) }.setup().get()

    @After
    fun tearDown() {
        // Runs before destroying the activities, so it applies even when a test fails midway after
        // switching the answer.
        alipayAnswers("6001")
        started.forEach { it.pause().stop().destroy() }
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun text(root: Dialog, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * Depth-first search that returns the first RecyclerView at or under root, the root itself
     * included. It returns null when there is none, so pick's !! fails the test if the dialog
     * holds no list.
     */
    private fun list(root: View): RecyclerView? = root as? RecyclerView
        ?: (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }

    private fun tapRow(list: RecyclerView, position: Int) {
        // Waiting before the tap lets the list bind its holders, so the lookup below finds the
        // row. Waiting after the tap lets the click's effects run.
        runFor(300)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        runFor(300)
    }

    /** Taps a row of the picker the screen shows (a list in a bottom dialog). */
    private fun pick(position: Int) = tapRow(list(dialog().window!!.decorView)!!, position)

    /** The latest toast's text, once a toast posted from a background thread has shown. */
    private fun toast(): String? {
        runFor(200)
        return toastText()
    }

    /** The intent the app sends while [action] runs. */
    private fun sent(action: () -> Unit): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every intent already queued, so the one returned is the first one started while
        // action runs.
        while (app.nextStartedActivity != null) continue
        action()
        return app.nextStartedActivity
    }

    /**
     * Needs a signed-in user, since currentUserId is forced non-null.
     */
    private fun phones(): List<Phone> = runBlocking { DatabaseProvider.cloudPhoneDao.getPhoneByUid(CurrentUser.currentUserId()!!) }

    @Test
    fun store() {
        installProviders()
        ensureServer()
        // Passing null leaves no current user, so the store opens signed out.
        CurrentUser.initCurrentUser(null)
        val charge = start(ChargeActivity::class.java)
        val views = charge.views!!
        // The plans come from the server asynchronously; periods are read only once at least one
        // is listed.
        waitUntil { views.rvRentTime.adapter!!.itemCount > 0 }
        // The first plan group, its periods with the server's default one marked.
        assertEquals("标准型", views.barType.rightText.toString())
        val periods = views.rvRentTime.adapter as ChargeActivity.PlanPeriodAdapter
        // Exactly one period is selected: the server's default for the first group.
        assertEquals(listOf("std-m1"), periods.data.filter { it.isSelect }.map { it.id })
        // Signed out: orders and renewals refuse, Pay asks for a login first.
        views.tvOrder.performClick()
        assertEquals("您还未登录，登录后才能查看订单", toast())
        views.tvPay.performClick()
        assertEquals("请先登录", toast())
        // Pay opened the login screen for a result. After signIn, the result is handed back with
        // code 0 and no data, the way a closing login screen would return.
        val login = shadowOf(charge).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        signIn("13900060001")
        shadowOf(charge).receiveResult(login, 0, null)
        runFor(500)

        views.ivQuestion.performClick()
        // The help dialog's title follows the plan group currently shown.
        assertEquals("About 标准型", text(dialog(), R.id.tv_ui_title))
        dialog().dismiss()
        // Another plan group: its own default period; then the user picks one.
        views.barType.performClick()
        pick(1)
        assertEquals("性能型", views.barType.rightText.toString())
        assertEquals(listOf("pro-m1"), periods.data.filter { it.isSelect }.map { it.id })
        // Tapping a period moves the single selection to it, so the group's default is no longer
        // selected.
        tapRow(views.rvRentTime, 0)
        assertEquals(listOf("pro-d1"), periods.data.filter { it.isSelect }.map { it.id })

        views.tvPay.performClick()
        val pay = dialog()
        assertEquals("性能型日卡", text(pay, R.id.tv_rent_type))
        pay.findViewById<View>(R.id.add_amount).performClick()
        pay.findViewById<View>(R.id.add_amount).performClick()
        pay.findViewById<View>(R.id.delete_amount).performClick()
        // The count starts at 1 and goes 1→2→3→2. The money is 2 × 9.90 = ¥19.80, which gives this
        // period's unit price.
        assertEquals("2", text(pay, R.id.tv_number))
        assertEquals("¥19.80", text(pay, R.id.tv_order_money))
        pay.findViewById<View>(R.id.bar_choose_rent).performClick()
        // Chooses the first row in the rental group picker.
        pick(0)
        assertEquals("默认分组", pay.findViewById<SettingBar>(R.id.bar_choose_rent).rightText.toString())
        // Alipay: the order is made, the stand-in answers unpaid.
        pay.findViewById<View>(R.id.pay_ali).performClick()
        pay.findViewById<View>(R.id.btn_pay_commit).performClick()
        // The order call and the Alipay answer finish off the main thread, so the test polls for
        // the toast.
        waitUntil { toast() == "Payment failed" }

        // Paid (tests only): the success branch waits, refreshes the groups and goes home; the order stays
        // unpaid at the backend, so no phone comes.
        alipayAnswers("9000")
        views.tvPay.performClick()
        dialog().findViewById<View>(R.id.pay_ali).performClick()
        dialog().findViewById<View>(R.id.btn_pay_commit).performClick()
        // This branch goes through more server calls than the unpaid one, hence the longer 20 s
        // wait.
        waitUntil(20) { toast() == "创建成功" }
        runFor(1500)
        // Drains every intent the store started and passes if any of them targets HomeActivity.
        assertTrue(generateSequence { shadowOf(charge).nextStartedActivity }.any { it.component!!.className == HomeActivity::class.java.name })
        assertTrue(phones().isEmpty())
    }

    @Test
    fun storeWithNoPlanYet() {
        signIn("13900060002")
        // Lets the work started by signing in settle before the store is opened.
        runFor(1500)
        // Pay right away, before the plans have arrived.
        val charge = Robolectric.buildActivity(ChargeActivity::class.java).create()
        charge.get().views!!.tvPay.performClick()
        assertEquals("还未选择套餐", toast())
        charge.destroy()
    }

    @Test
    fun renew() {
        val phone = signInWithTrialPhone("13900060003")
        // From the phone list's "continue": Alipay, unpaid.
        val home = start(HomeActivity::class.java, sent { HomeActivity.start(RuntimeEnvironment.getApplication(), CloudPhoneFragment::class.java) })
        // Waits until the trial phone's expiry control is laid out and shown; tapping it opens the
        // renewal dialog.
        waitUntil { home.findViewById<View>(R.id.ll_dead_time)?.isShown == true }
        home.findViewById<View>(R.id.ll_dead_time).performClick()
        // The renewal dialog fills in asynchronously; its pay button being shown marks it ready.
        waitUntil { dialog().findViewById<View>(R.id.btn_pay)?.isShown == true }
        var renew = dialog()
        assertEquals(phone.name, text(renew, R.id.tv_cp_name))
        // The renewal dialog opens with this period preselected.
        assertEquals("月卡", renew.findViewById<SettingBar>(R.id.bar_choose_rent).rightText.toString())
        renew.findViewById<View>(R.id.pay_ali).performClick()
        renew.findViewById<View>(R.id.btn_pay).performClick()
        waitUntil { toast() == "Payment failed" }

        // From the renewal list: another period, Alipay; unpaid, then paid (tests only) refreshes.
        val continues = start(ContinuesActivity::class.java)
        val rows = continues.views!!.rvCp
        waitUntil { rows.adapter!!.itemCount == 2 }
        runFor(300)
        // Taps the continue button of the row at position 1.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_continue).performClick()
        waitUntil { dialog().findViewById<View>(R.id.btn_pay)?.isShown == true }
        renew = dialog()
        renew.findViewById<View>(R.id.bar_choose_rent).performClick()
        pick(1)
        assertEquals("日卡", renew.findViewById<SettingBar>(R.id.bar_choose_rent).rightText.toString())
        // This is the price of one unit of the daily period.
        assertEquals("¥6.80", text(renew, R.id.tv_order_money))
        renew.findViewById<View>(R.id.pay_ali).performClick()
        renew.findViewById<View>(R.id.btn_pay).performClick()
        waitUntil { toast() == "Payment failed" }
        alipayAnswers("9000")
        // Clearing the toasts means the null check below shows the paid branch posted no toast
        // within 3 s.
        ShadowToast.reset()
        renew.findViewById<View>(R.id.btn_pay).performClick()
        runFor(3000)
        assertNull(toast())
        // The expiry is unchanged, because the backend keeps the order unpaid.
        assertEquals(phone.expire, phones().single().expire)

        // From the expiring phones: WeChat, which no app here completes.
        val dead = start(DeadTimeContinuesActivity::class.java,
            sent { DeadTimeContinuesActivity.toDeadTimeContinuesActivity(home, arrayListOf(phone)) })
        val deadRows = dead.views!!.rvCp
        runFor(300)
        deadRows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_continue).performClick()
        waitUntil { dialog().findViewById<View>(R.id.btn_pay)?.isShown == true }
        ShadowToast.reset()
        // Pay is clicked without choosing Alipay, so the dialog's preselected method is used.
        dialog().findViewById<View>(R.id.btn_pay).performClick()
        runFor(2000)
        assertNull(toast())
        // No expiring phones: the screen says so and leaves.
        val none = start(DeadTimeContinuesActivity::class.java)
        assertEquals("没有到期的设备", toast())
        runFor(600)
        assertTrue(none.isFinishing)
    }

    @Test
    fun orders() {
        signIn("13900060004")
        // A WeChat order of the default plan: made, and nothing completes it here.
        val charge = start(ChargeActivity::class.java)
        waitUntil { charge.views!!.rvRentTime.adapter!!.itemCount > 0 }
        runFor(300)
        charge.views!!.tvPay.performClick()
        // One tap takes the count from 1 to 2, and the default period is used.
        dialog().findViewById<View>(R.id.add_amount).performClick()
        dialog().findViewById<View>(R.id.btn_pay_commit).performClick()
        runFor(2000)

        // The order list is opened with the intent the store's orders button sends, now that the
        // user is signed in.
        val orders = start(OrderActivity::class.java, sent { charge.views!!.tvOrder.performClick() })
        val rows = orders.views!!.rvOrder
        waitUntil { rows.adapter!!.itemCount == 1 }
        runFor(300)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("标准型月卡", row.findViewById<TextView>(R.id.tv_order_name).text.toString())
        assertEquals("¥59.00", row.findViewById<TextView>(R.id.tv_order_money).text.toString())
        assertEquals("2", row.findViewById<TextView>(R.id.tv_order_num).text.toString())
        // The row total is 2 × ¥59.00 = ¥118.00.
        assertEquals("¥118.00", row.findViewById<TextView>(R.id.tv_order_total_money).text.toString())
        // The time is printed as year-month-day hour:minute:second.
        assertTrue(row.findViewById<TextView>(R.id.tv_order_time).text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
    }

    @Test
    fun wechatPayResult() {
        signIn("13900060005")
        val charge = start(ChargeActivity::class.java)
        // Gives the store time to load, so a navigation it started would be seen by the final
        // check.
        runFor(500)
        val app = RuntimeEnvironment.getApplication()
        // WeChat answers the pay request "cancelled", as its app delivers results to WXPayEntryActivity.
        val resp = PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; errStr = "用户取消" }
        // MMessageActV2.send builds the intent the SDK would deliver to WXPayEntryActivity. sent
        // captures that intent so it can be given to the activity built below.
        val delivered = sent { MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
            // The PayResp fields are written into the bundle together with the token key entry,
            // and the entry activity parses the bundle from there.
            bundle = android.os.Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        }) }
        val entry = start(WXPayEntryActivity::class.java, delivered)
        assertEquals("用户取消", toast())
        assertTrue(entry.isFinishing)
        runFor(1000)
        // After a cancelled result, the store starts no screen and no phone is created.
        assertNull(shadowOf(charge).nextStartedActivity)
        assertTrue(phones().isEmpty())
    }
}
