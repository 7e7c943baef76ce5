/*
 * Shows the current user's groups, each with its phones, and lets the user create a group, edit a
 * group's name and description, delete a group, or open a group's phone list. The list is loaded
 * only from the local database, on start and again whenever the phone screen returns RESULT_OK.
 * Creation goes through the repository and appends the returned group. Edits and deletes are
 * posted to the server, and the server's copy is written to the database before the matching row
 * is changed. Each operation runs in lifecycleScope on the IO dispatcher and switches to Main
 * before touching the adapter.
 */
package com.melmevan.cloudphone.ui.activity.mine

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.dialog.BottomInputDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.databinding.ActivityGroupManageBinding
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.CloudPhoneRepository
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.entity.GroupInfo
import com.melmevan.cloudphone.repository.entity.GroupInfoWithPhones
import com.melmevan.cloudphone.repository.http.GroupUpdateApi
import com.melmevan.cloudphone.ui.adapter.GroupManageAdapter
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import com.open.baselib.BaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 分组管理
 */
class GroupManageActivity : AppActivity<ActivityGroupManageBinding>() {

    /**
     * Assigned in initView. fetchGroup, createGroup and updateGroup all read it, so none of them
     * may run before initView.
     */
    lateinit var adapter: GroupManageAdapter

    override fun initBindingView(): ActivityGroupManageBinding =
        ActivityGroupManageBinding.inflate(layoutInflater)

    override fun initView() {
        adapter = GroupManageAdapter()
        views?.rvGroupList?.adapter = adapter
        views?.rvGroupList?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Only the views registered here raise the child-click listener below. A tap elsewhere in
        // a row does nothing.
        adapter.addChildClickViewIds(
            R.id.cl_group, R.id.tv_edit, R.id.tv_delete
        )
        adapter.setOnItemChildClickListener { _, view, position ->
            val data = adapter.getItem(position)
            when (view.id) {
                R.id.tv_edit -> {
                    showUpdateDialog(data.groupInfo)
                }

                R.id.tv_delete -> {
                    // Delete reuses the update request with status false and sends the group's
                    // current name and description unchanged.
                    updateGroup(
                        data.groupInfo.name,
                        data.groupInfo.desc,
                        data.groupInfo.id,
                        false
                    )
                }

                R.id.cl_group -> {
                    // A group with no phones only shows a toast. Otherwise the phone screen opens
                    // through the launcher, so its RESULT_OK reloads this list.
                    if (data.phones.isEmpty()) {
                        ToastUtils.showShort("该分组下没有云手机")
                    } else {

                        groupPhoneActivity.launch(
                            GroupPhoneManageActivity.getGroupPhoneManageActivityIntent(
                                this,
                                data.groupInfo.id,
                                data.groupInfo.name,
                            )
                        )
                    }
                }
            }
        }
    }

    override fun initData() {
        fetchGroup()
    }

    override fun rightIconClick() {
        BottomInputDialog.Builder(this)
            .setTitle(R.string.group_create)
            .setFirstHint(R.string.group_name_hint)
            .setSecondHint(R.string.group_des_hint)
            .setListener(object : BottomInputDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog, firstContent: String?, secondContent: String?) {
                    // The !! casts need non-null text, and isContentValid in this listener turns
                    // down null or empty values for both fields.
                    createGroup(firstContent!!, secondContent!!)
                }

                override fun isContentValid(firstContent: String?, secondContent: String?): Boolean {
                    if (firstContent.isNullOrEmpty()) {
                        ToastUtils.showShort(R.string.group_name_empty_tint)
                        return false
                    }
                    // Checks run in order and stop at the first failure, so only one toast shows.
                    // For example, "ABCDE" has length 5, so it fails here after passing the empty
                    // check.
                    if (firstContent.length > 4) {
                        ToastUtils.showShort(R.string.group_name_max_tint)
                        return false
                    }
                    if (secondContent.isNullOrEmpty()) {
                        ToastUtils.showShort(R.string.group_des_empty_tint)
                        return false
                    }
                    return true
                }
            }).show()
    }

    private fun showUpdateDialog(group: GroupInfo) {
        BottomInputDialog.Builder(this)
            .setTitle(R.string.group_update)
            .setFirstHint(R.string.group_name_hint)
            .setFirstContent(group.name, true)
            .setSecondHint(R.string.group_des_hint)
            .setSecondContent(group.desc, false)
            .setListener(object : BottomInputDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog, firstContent: String?, secondContent: String?) {
                    updateGroup(firstContent!!, secondContent!!, group.id, true)
                }

                override fun isContentValid(firstContent: String?, secondContent: String?): Boolean {
                    if (firstContent.isNullOrEmpty()) {
                        ToastUtils.showShort(R.string.group_name_empty_tint)
                        return false
                    }
                    if (firstContent.length > 4) {
                        ToastUtils.showShort(R.string.group_name_max_tint)
                        return false
                    }
                    if (secondContent.isNullOrEmpty()) {
                        ToastUtils.showShort(R.string.group_des_empty_tint)
                        return false
                    }
                    // An edit that leaves both fields equal to the stored values is refused here,
                    // so no request is sent for it.
                    if (firstContent == group.name && secondContent == group.desc) {
                        ToastUtils.showShort(R.string.group_equal_tint)
                        return false
                    }
                    return true
                }
            }).show()
    }

    /**
     * This is registered as a property initializer, during construction. The Activity Result API
     * requires the launcher to be registered before the activity reaches STARTED.
     */
    private val groupPhoneActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                fetchGroup()
            }
        }

    /**
     * 创建分组
     */
    fun createGroup(name: String, desc: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // A null result adds nothing to the list and shows no message. The adapter change is
            // moved to Main because the adapter drives RecyclerView updates.
            val groupInfo = CloudPhoneRepository.createGroup(this@GroupManageActivity, name, desc)
            groupInfo?.let {
                withContext(Dispatchers.Main) {
                    // The new row starts with no phones, so tapping it shows the empty-group toast
                    // until a reload brings in its phones.
                    adapter.addData(GroupInfoWithPhones(groupInfo, emptyList()))
                }
            }
        }
    }

    /**
     * 获取分组
     */
    private fun fetchGroup() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The query uses the current user's id, and setList then replaces the whole adapter
            // list with the rows read here.
            val localGroup = DatabaseProvider.cloudPhoneDao
                .getGroupWithPhoneByUid(CurrentUser.currentUserId() ?: "")
            withContext(Dispatchers.Main) {
                adapter.setList(localGroup)
            }
        }
    }

    /**
     * 更新分组
     */
    fun updateGroup(name: String, desc: String, id: String, status: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Any network or parsing failure is printed and told to the user, and the list and
            // database stay as they were.
            runCatching {
                // execute blocks until the response is parsed, so it must stay on this IO
                // coroutine. A thrown exception skips straight to onFailure.
                val result =
                    EasyHttp.post(this@GroupManageActivity)
                        .api(
                            GroupUpdateApi(
                                name,
                                desc,
                                id,
                                status
                            )
                        )
                        .execute(object : ResponseClass<HttpData<GroupInfo>>() {})
                // A response that is received but not marked successful changes nothing and shows
                // no message.
                if (result.isRequestSucceed) {
                    // The server's copy is saved to the local database first (a deleted group
                    // leaves it), so a later fetchGroup, which reads only the database, shows the
                    // same result as the list.
                    if (status) {
                        DatabaseProvider.cloudPhoneDao.insertOrReplaceGroup(result.data!!)
                    } else {
                        DatabaseProvider.cloudPhoneDao.deleteGroup(result.data!!)
                    }
                    withContext(Dispatchers.Main) {
                        val data = result.data!!
                        // The row is found by matching the server group's id against the adapter's
                        // current items, not by the position that was clicked.
                        val index =
                            adapter.data.indexOfFirst { it.groupInfo.id == result.data!!.id }
                        if (status) {
                            // The existing GroupInfo is mutated in place, so the row keeps its
                            // phone list. notifyItemChanged then rebinds only that row.
                            adapter.data[index].groupInfo.name = data.name
                            adapter.data[index].groupInfo.desc = data.desc
                            adapter.notifyItemChanged(index)
                        } else {
                            adapter.removeAt(index)
                        }
                    }
                }
            }.onFailure {
                // This runs on the IO coroutine that caught the failure. Neither the database nor
                // the adapter has been changed for a failed request.
                it.printStackTrace()
                ToastUtils.showShort(R.string.common_network_error)
            }
        }
    }
}
