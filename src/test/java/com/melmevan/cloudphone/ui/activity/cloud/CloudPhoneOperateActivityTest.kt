/*
 * Drives the restart and factory-restore screens from the "Me" tab against a signed-in user who
 * holds one trial phone. `fromMe` taps a row on the home screen, takes the intent that the row
 * started, and builds `CloudPhoneOperateActivity` from it. The restart screen is destroyed before
 * the restore screen is opened, so only one operate screen is live at a time.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmevan.cloudphone.AppTestSupport.runFor
import com.melmevan.cloudphone.AppTestSupport.signInWithTrialPhone
import com.melmevan.cloudphone.AppTestSupport.waitUntil
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.ui.activity.home.HomeActivity
import com.melmevan.cloudphone.ui.activity.home.MineFragment
import com.melmevan.cloudphone.ui.activity.home.toast
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Restart and factory restore of phones (J13), from the "Me" tab. */
@RunWith(RobolectricTestRunner::class)
class CloudPhoneOperateActivityTest {

    @Test
    fun restartThenRestoreSelectedPhones() {
        val phone = signInWithTrialPhone("13900040020")
        val restart = fromMe(R.id.ll_restart)
        val selectAll = restart.get().findViewById<TextView>(R.id.tv_right_btn)
        val func = restart.get().findViewById<TextView>(R.id.tv_phone_func)
        assertEquals(restart.get().getString(R.string.mine_restart_device), func.text)
        val adapter = restart.get().findViewById<RecyclerView>(R.id.rv_cp).adapter as CloudPhoneSelectAdapter
        // The adapter fills asynchronously, so select-all and taps would find an empty list
        // without this wait.
        waitUntil { adapter.getAllPhone().isNotEmpty() }
        // nothing selected
        func.performClick()
        // With no phone selected, the action button only toasts and sends nothing.
        assertEquals(restart.get().getString(R.string.cp_phone_empty_tint), toast())
        // select all, cancel, then tap the phone itself
        selectAll.performClick()
        assertEquals(listOf(phone.id), adapter.getSelectPhone().map { it.id })
        assertEquals(restart.get().getString(R.string.common_cancel_select), selectAll.text)
        // The same button toggles, so a second tap clears the selection it just made.
        selectAll.performClick()
        assertEquals(0, adapter.getSelectPhone().size)
        // Lets the list lay out; findViewHolderForAdapterPosition returns null for rows not yet
        // laid out.
        runFor(200)
        // The assertion after this tap shows that position 1 holds the one trial phone.
        restart.get().findViewById<RecyclerView>(R.id.rv_cp).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(phone.id), adapter.getSelectPhone().map { it.id })
        // reboot, then the status sync after the wait
        func.performClick()
        assertEquals(restart.get().getString(R.string.cp_phone_restarting), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_wait_message).text)
        // The success toast comes only after the post-reboot wait, so the timeout is 25 rather
        // than the default.
        waitUntil(25) { toast() == "重启成功" }
        // single() also checks that the phone's group holds exactly one phone after the sync.
        assertEquals(Phone.PHONE_STATUS_START, runBlocking { DatabaseProvider.cloudPhoneDao.getPhoneByGid(phone.groupId) }.single().cloudStatus)
        restart.pause().stop().destroy()

        val restore = fromMe(R.id.ll_restore)
        assertEquals(restore.get().getString(R.string.mine_restore), restore.get().findViewById<TextView>(R.id.tv_phone_func).text)
        waitUntil { (restore.get().findViewById<RecyclerView>(R.id.rv_cp).adapter as CloudPhoneSelectAdapter).getAllPhone().isNotEmpty() }
        restore.get().findViewById<View>(R.id.tv_right_btn).performClick()
        restore.get().findViewById<View>(R.id.tv_phone_func).performClick()
        waitUntil(25) { toast() == "恢复出厂设置成功" }
        restore.pause().stop().destroy()
    }

    /** The "Me" tab, then one of its rows. */
    private fun fromMe(row: Int): ActivityController<CloudPhoneOperateActivity> {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("fragmentClass", MineFragment::class.java)).setup()
        runFor(500)
        // Clears anything started during setup so that nextStartedActivity returns the row's
        // intent.
        shadowOf(home.get()).clearNextStartedActivities()
        home.get().findViewById<View>(row).performClick()
        val intent = shadowOf(home.get()).nextStartedActivity
        // Home is torn down once its intent has been captured; the operate screen is built from
        // that intent alone.
        home.pause().stop().destroy()
        return Robolectric.buildActivity(CloudPhoneOperateActivity::class.java, intent).setup().also { runFor(300) }
    }
}
