/*
 * Shows the cloud phones stored locally for one group and lets the user multi-select them and move
 * them to another group of the current user. initData reads the group id from the intent and loads
 * two things on an IO coroutine: the user's other groups and the phones in this group. The phones
 * fill the list on the main thread. Both the bottom button and the title-bar right button pass the
 * selection to selectGroup. That opens a single-choice bottom dialog and hands the chosen group to
 * changePhoneGroup. That method posts the move, updates the database, drops the moved rows and
 * sets isChange, which back navigation reports as the activity result.
 */
package com.melmevan.cloudphone.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.dialog.RVBottomDialog
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.widget.VerticalMarginItemDecoration
import com.melmevan.cloudphone.databinding.ActivityCloudPhoneManageBinding
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.entity.EmptyBean
import com.melmevan.cloudphone.repository.entity.GroupInfo
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.http.ChangePhoneGroupApi
import com.melmevan.cloudphone.ui.adapter.dialog.ChoosePhoneGroupDialogAdapter
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupPhoneManageActivity : AppActivity<ActivityCloudPhoneManageBinding>() {

    companion object {

        /**
         * Builds the launch intent; the extra keys "group" and "groupName" must match the keys
         * read in initData and initView.
         */
        fun getGroupPhoneManageActivityIntent(
            context: Context,
            groupId: String,
            groupName: String
        ) = Intent(context, GroupPhoneManageActivity::class.java).also {
            it.putExtra("group", groupId)
            it.putExtra("groupName", groupName)
        }

    }

    /**
     * Id of the group being managed, read from the intent in initData; a null or empty value
     * closes the screen after one second.
     */
    var groupId: String? = null

    lateinit var adapter: GroupPhoneManageAdapter

    /**
     * The current user's groups other than this one, used as move targets; stays null until the IO
     * load finishes, so selectGroup called earlier reports that there is no other group.
     */
    var groups: List<GroupInfo>? = null

    /** 是否有修改 */
    private var isChange = false

    override fun initBindingView() =
        ActivityCloudPhoneManageBinding.inflate(layoutInflater)

    override fun initView() {
        //标题栏设置
        val titleBar = getTitleBar()
        titleBar?.title?.text = intent.getStringExtra("groupName")
        titleBar?.setRightBtnText(R.string.group_to_new_btn)

        //列表相关
        adapter = GroupPhoneManageAdapter().also { getViews()?.rvCp?.adapter = it }
        getViews()?.rvCp?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        //子条目点击监听
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position].also { it.isSelect = !it.isSelect }
            // Toggling flips the row's selection flag and redraws only that row; getSelectedData
            // later collects the flagged phones.
            adapter.notifyItemChanged(position)
        }

        //功能按钮设置
        getViews()?.tvPhoneFunc?.also {
            it.setText(R.string.group_to_new)
            it.setOnClickListener {
                // Moving needs at least one phone selected; otherwise only a toast is shown.
                val selectedData = adapter.getSelectedData()
                if (selectedData.isEmpty()) {
                    ToastUtils.showShort("请选择云手机")
                    return@setOnClickListener
                }
                selectGroup(selectedData)
            }
        }

        // Back navigation returns RESULT_OK only when at least one move succeeded, so the caller
        // knows whether to reload its groups.
        onBackPressedDispatcher.addCallback(this) {
            setResult(if (isChange) RESULT_OK else RESULT_CANCELED)
            finish()
        }
    }

    override fun initData() {
        groupId = intent.getStringExtra("group")
        if (groupId.isNullOrEmpty()) {
            ToastUtils.showShort("没有分组信息")
            postDelayed({ finish() }, 1000L)
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val cloudPhoneDao = DatabaseProvider.cloudPhoneDao
            // When no user is logged in, an empty id is passed to the query.
            groups = cloudPhoneDao.getGroupByUid(CurrentUser.currentUserId() ?: "").filter {
                it.id != groupId
            }
            // Not null here, because the method already returned when groupId was null or empty.
            val list = cloudPhoneDao.getPhoneByGid(groupId!!)
            // A group with no phones leaves the list unfilled and closes the screen after one
            // second.
            if (list.isEmpty()){
                ToastUtils.showShort("该分组下没有云手机")
                postDelayed({finish()}, 1000L)
                return@launch
            }
            // The adapter is only filled on the main thread.
            withContext(Dispatchers.Main) {
                adapter.setList(list)
            }
        }
    }

    /**
     * The title-bar button runs the same selection check and dialog as the bottom function button.
     */
    override fun rightBtnClick() {
        //标题栏右侧按钮点击
        val selectedData = adapter.getSelectedData()
        if (selectedData.isEmpty()) {
            ToastUtils.showShort("请选择云手机")
            return
        }
        selectGroup(selectedData)
    }

    private fun selectGroup(selectedData: List<Phone>) {
        if (groups.isNullOrEmpty()) {
            ToastUtils.showShort("没有其他分组，无法移动")
            return
        }

        // Index of the single chosen row in the dialog, captured by the click listener; it is null
        // until the first pick.
        var checkedPosition: Int? = null

        val dialog = RVBottomDialog(this, WindowManager.LayoutParams.WRAP_CONTENT).apply {
            val rvAdapter = ChoosePhoneGroupDialogAdapter()
            rvAdapter.setOnItemClickListener { _, _, position ->
                //将之前选中的取消，选中最新的
                if (checkedPosition == null || position != checkedPosition) {
                    rvAdapter.data[position].apply {
                        isSelect = true
                        rvAdapter.notifyItemChanged(position)
                    }
                    checkedPosition?.let { lastPosition ->
                        rvAdapter.data[lastPosition].apply {
                            isSelect = false
                            rvAdapter.notifyItemChanged(lastPosition)
                        }
                    }
                    checkedPosition = position
                }
            }

            setTitle(R.string.pay_choose_group)
            setRightText(R.string.common_confirm, true)
            setRightTextClick {
                // If no group is chosen, a toast is shown and the dialog stays open.
                val selectedGroup = rvAdapter.getSelectedGroup() ?: run {
                    ToastUtils.showShort("请选择分组")
                    return@setRightTextClick
                }
                // The move request starts before the dialog is dismissed.
                changePhoneGroup(selectedData, selectedGroup.id)
                dismiss()
            }
            recyclerView.also {
                it.adapter = rvAdapter
                it.layoutManager = LinearLayoutManager(
                    this@GroupPhoneManageActivity,
                    RecyclerView.VERTICAL,
                    false
                )
                it.addItemDecoration(
                    VerticalMarginItemDecoration(
                        SizeUtils.dp2px(8f)
                    )
                )
            }
            //填入数据
            rvAdapter.setList(groups!!)
        }

        dialog.show()
    }

    private fun changePhoneGroup(selectedData: List<Phone>, toGroup: String) {
        val dialog = WaitDialog.Builder(this)
            .setMessage(R.string.group_change)
        dialog.show()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Runs the request synchronously inside the IO coroutine; the anonymous
                // ResponseClass supplies the HttpData<EmptyBean> type used to parse the reply.
                val result = EasyHttp.post(this@GroupPhoneManageActivity)
                    .api(
                        ChangePhoneGroupApi(
                            phone = selectedData.map { it.id },
                            fromGroup = groupId!!,
                            toGroup = toGroup
                        )
                    )
                    .execute(object : ResponseClass<HttpData<EmptyBean>>() {})
                // Only after the server accepts the move are the phones given the new group id,
                // saved locally and removed from this group's list.
                if (result.isRequestSucceed()) {
                    selectedData.forEach { it.groupId = toGroup }
                    DatabaseProvider.cloudPhoneDao.updatePhone(selectedData)

                    // Marks that something changed, so back navigation later returns RESULT_OK.
                    isChange = true
                    withContext(Dispatchers.Main) {
                        selectedData.forEach { adapter.remove(it) }
                    }

                    ToastUtils.showShort("更换分组成功")
                } else {
                    ToastUtils.showShort("更换分组失败")
                }
            } catch (e: Exception) {
                // Any exception thrown by the block ends in the failure toast.
                e.printStackTrace()
                ToastUtils.showShort("更换分组失败")
            }

            // The wait dialog is closed after success, failure and exception alike.
            withContext(Dispatchers.IO) {
                dialog.dismiss()
            }
        }
    }

}
