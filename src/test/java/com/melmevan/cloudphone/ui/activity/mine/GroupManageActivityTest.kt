/*
 * Drives group management, reached from the phone list's group icon: creating, editing, deleting
 * and opening groups, and moving a phone to another group. groupManage opens Home on the phone
 * tab, takes the intent the group icon starts, destroys Home, and builds GroupManageActivity from
 * that intent. confirm fills whichever group dialog is showing and returns the toast. row runs the
 * looper before reading a view holder, because holders only exist after a layout pass. Each test
 * signs in a fresh trial user, whose single group holds one phone.
 */
package com.melmevan.cloudphone.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmevan.cloudphone.AppTestSupport.runFor
import com.melmevan.cloudphone.AppTestSupport.signInWithTrialPhone
import com.melmevan.cloudphone.AppTestSupport.waitUntil
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.ui.activity.home.CloudPhoneFragment
import com.melmevan.cloudphone.ui.activity.home.HomeActivity
import com.melmevan.cloudphone.ui.activity.home.toast
import com.melmevan.cloudphone.ui.adapter.GroupManageAdapter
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

/** Group management (J25) and moving phones between groups (J26), opened from the phone list's group icon. */
@RunWith(RobolectricTestRunner::class)
class GroupManageActivityTest {

    @Test
    fun createEditDeleteAndOpenGroups() {
        signInWithTrialPhone("13900040010")
        val manage = groupManage()
        val groups = manage.get().findViewById<RecyclerView>(R.id.rv_group_list).adapter as GroupManageAdapter
        waitUntil { groups.data.size == 1 }
        // The default group holds the trial phone, so its row reads "1 phones".
        assertEquals("1 phones", rowText(manage, 0, R.id.tv_phone_num))
        // create: the dialog refuses an empty or too long name and an empty description
        manage.get().findViewById<View>(R.id.right_icon).performClick()
        assertEquals(manage.get().getString(R.string.group_name_empty_tint), confirm("", ""))
        // A five-character name is refused as too long. The description is non-empty here, so the
        // name must be what is refused.
        assertEquals(manage.get().getString(R.string.group_name_max_tint), confirm("挂机用的组", "x"))
        // The name is valid here, so the empty description is what is refused.
        assertEquals(manage.get().getString(R.string.group_des_empty_tint), confirm("挂机", ""))
        confirm("挂机", "晚上挂机")
        // The new group is added after the default group, at index 1.
        waitUntil { groups.data.size == 2 }
        assertEquals("挂机", groups.data[1].groupInfo.name)
        // edit it (the keyboard's Done confirms too), then delete it: gone from the list and the local rows
        row(manage, 1).findViewById<View>(R.id.tv_edit).performClick()
        confirm("游戏", "白天玩", done = true)
        waitUntil { groups.data[1].groupInfo.name == "游戏" }
        assertEquals("白天玩", rowText(manage, 1, R.id.tv_tint))
        // Deleting removes both the list row and the stored group, which leaves only the default
        // group in the database.
        row(manage, 1).findViewById<View>(R.id.tv_delete).performClick()
        waitUntil { groups.data.size == 1 }
        assertEquals(listOf("默认分组"), runBlocking { DatabaseProvider.cloudPhoneDao.getGroupByUid(CurrentUser.currentUserId()!!) }.map { it.name })
        // a group's phones open in the phone screen
        row(manage, 0).findViewById<View>(R.id.cl_group).performClick()
        val phones = shadowOf(manage.get()).nextStartedActivity
        assertEquals(GroupPhoneManageActivity::class.java.name, phones.component!!.className)
        // The phone screen receives the group's id as the "group" string extra.
        assertEquals(groups.data[0].groupInfo.id, phones.getStringExtra("group"))
        manage.pause().stop().destroy()
    }

    @Test
    fun movePhonesToAnotherGroup() {
        val phone = signInWithTrialPhone("13900040011")
        val manage = groupManage()
        val groups = manage.get().findViewById<RecyclerView>(R.id.rv_group_list).adapter as GroupManageAdapter
        waitUntil { groups.data.size == 1 }
        manage.get().findViewById<View>(R.id.right_icon).performClick()
        confirm("备用", "备用手机")
        waitUntil { groups.data.size == 2 }
        row(manage, 0).findViewById<View>(R.id.cl_group).performClick()
        val intent = shadowOf(manage.get()).nextStartedActivity
        val move = Robolectric.buildActivity(GroupPhoneManageActivity::class.java, intent).setup()
        val list = move.get().findViewById<RecyclerView>(R.id.rv_cp)
        waitUntil { list.adapter!!.itemCount == 1 }
        // nothing selected yet
        move.get().findViewById<View>(R.id.tv_phone_func).performClick()
        // With nothing selected, the move button only shows a toast.
        assertEquals("请选择云手机", toast())
        runFor(100)
        // Tapping the row selects the phone, so the same button now opens the group picker.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        move.get().findViewById<View>(R.id.tv_phone_func).performClick()
        // the target group, then confirm
        val picker = ShadowDialog.getLatestDialog()
        // The picker's list is taken as the first RecyclerView child of ll_ui_container.
        val targets = picker.findViewById<View>(R.id.ll_ui_container).let { it as android.view.ViewGroup }
            .let { c -> (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<RecyclerView>().first() }
        runFor(100)
        // Position 0 is the new group, so the phone's current group is not offered as a target.
        assertEquals("备用", targets.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_rent_type).text)
        targets.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.findViewById<View>(R.id.btn_right).performClick()
        waitUntil { toast() == "更换分组成功" && list.adapter!!.itemCount == 0 }
        val target = groups.data[1].groupInfo.id
        // The database now stores the phone under the new group's id.
        assertEquals(listOf(phone.id), runBlocking { DatabaseProvider.cloudPhoneDao.getPhoneByGid(target) }.map { it.id })
        // back: the group list reloads and counts the phone in its new group
        move.get().onBackPressedDispatcher.onBackPressed()
        // Robolectric does not pass results between activities that were built separately, so
        // move's result code and intent are handed to manage here. This is what triggers the
        // reload awaited below.
        shadowOf(manage.get()).receiveResult(intent, shadowOf(move.get()).resultCode, shadowOf(move.get()).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(move.get()).resultCode)
        // There are still two groups, with the phone counted in the new group and none left in the
        // default group.
        waitUntil { groups.data.size == 2 && groups.data[1].phones.size == 1 && groups.data[0].phones.isEmpty() }
        move.pause().stop().destroy()
        manage.pause().stop().destroy()
    }

    /** The phone list tab, then its group icon. */
    private fun groupManage(): ActivityController<GroupManageActivity> {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("fragmentClass", CloudPhoneFragment::class.java)).setup()
        runFor(500)
        // Drops any launches Home made while loading, so the next intent read is the group icon's.
        shadowOf(home.get()).clearNextStartedActivities()
        home.get().findViewById<View>(R.id.iv_add_group).performClick()
        val intent = shadowOf(home.get()).nextStartedActivity
        // Home is destroyed before the group screen is built; only the intent is carried over.
        home.pause().stop().destroy()
        return Robolectric.buildActivity(GroupManageActivity::class.java, intent).setup().also { runFor(300) }
    }

    /** Fills the shown group dialog and taps confirm (or the keyboard's Done); the toast that came back, if any. */
    private fun confirm(name: String, desc: String, done: Boolean = false): String? {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.et_first).text = name
        dialog.findViewById<TextView>(R.id.et_second).text = desc
        // Done on the description field confirms in the same way as the button.
        if (done) dialog.findViewById<TextView>(R.id.et_second).onEditorAction(EditorInfo.IME_ACTION_DONE)
        else dialog.findViewById<View>(R.id.btn_confirm).performClick()
        runFor(100)
        return toast()
    }

    private fun row(manage: ActivityController<GroupManageActivity>, position: Int): View {
        // runFor(200) gives the list a layout pass, so the requested position has a view holder.
        runFor(200)
        return manage.get().findViewById<RecyclerView>(R.id.rv_group_list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rowText(manage: ActivityController<GroupManageActivity>, position: Int, id: Int) =
        row(manage, position).findViewById<TextView>(id).text.toString()
}
