/*
 * Shows the current user's cloud phones as a grouped, vertical list and leaves the adapter setup
 * to subclasses. initView lays out the RecyclerView and installs the adapter returned by
 * getSelectAdapter, and initData calls getGroups. getGroups reads groups with their phones on the
 * IO dispatcher. It keeps only phones whose status is true and wraps each group as a CPGroupNode
 * with CPInfoNode children. It then sets the list and calls hasGotGroups on the main thread.
 * adapter is lateinit, so the main-thread step must not run before initView has assigned it.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.widget.VerticalMarginItemDecoration
import com.melmevan.cloudphone.databinding.ActivityCloudPhoneManageBinding
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseSelectPhoneActivity: AppActivity<ActivityCloudPhoneManageBinding>() {

    /**
     * Assigned in initView from getSelectAdapter; reading it before then throws, as lateinit does.
     */
    protected lateinit var adapter: CloudPhoneSelectAdapter

    override fun initBindingView(): ActivityCloudPhoneManageBinding {
        return ActivityCloudPhoneManageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        views?.rvCp?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // 12dp is converted to pixels for the vertical gap between rows.
        views?.rvCp?.addItemDecoration(VerticalMarginItemDecoration(SizeUtils.dp2px(12f)))
        adapter = getSelectAdapter()
        views?.rvCp?.adapter = adapter
    }

    override fun initData() {
        getGroups()
    }

    /**
     * Called once per initView; subclasses choose how the adapter and its providers are
     * configured.
     */
    abstract fun getSelectAdapter(): CloudPhoneSelectAdapter

    /**
     * Protected so subclasses can reload. Each call replaces the adapter's whole list through
     * setList, so selection flags held on old nodes are not carried over.
     */
    protected fun getGroups() {
        lifecycleScope
            .launch(Dispatchers.IO) {
                val groups = DatabaseProvider.cloudPhoneDao.getGroupWithPhoneByUid(CurrentUser.currentUserId()?:"")
                // 将分组转换为列表节点
                val groupNodes = groups.map { group ->
                    // 只保留状态有效的云手机
                    val childNodes: MutableList<BaseNode> = group.phones
                        .filter { it.status }
                        .map { CPInfoNode(cloudPhone = it) }.toMutableList()
                    CPGroupNode(childNodes, group.groupInfo)
                }
                // Adapter updates and the hook must run on the main thread, so both are switched
                // back here after the database read.
                withContext(Dispatchers.Main) {
                    adapter.setList(groupNodes)
                    hasGotGroups()
                }
            }
    }

    /**
     * No-op hook that subclasses override. It runs on the main thread right after the new list is
     * set.
     */
    open fun hasGotGroups() {
    }


}
