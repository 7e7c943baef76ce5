/*
 * Shows a vertical list of cloud storage entries and ties the fragment to the file upload service
 * proxy. initView builds the list with an empty adapter and registers for service connection
 * events. Only once the proxy reports a connection does onConnect also subscribe to upload task
 * events, so task callbacks never arrive before a connection. onDestroy removes both
 * subscriptions, and startUploadTask launches the upload service on demand.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.app.AppFragment
import com.melmevan.cloudphone.base.task.file.BaseTask
import com.melmevan.cloudphone.base.task.file.FileUploadManager
import com.melmevan.cloudphone.base.task.file.FileUploadManagerService
import com.melmevan.cloudphone.base.task.file.FileUploadServiceProxy
import com.melmevan.cloudphone.base.widget.VerticalMarginItemDecoration
import com.melmevan.cloudphone.ui.entity.CloudAppInfo
import com.blankj.utilcode.util.SizeUtils

class CloudStorageFragment : AppFragment<AppActivity<ViewBinding>>(),
    FileUploadManager.TaskChangeListener,
    FileUploadServiceProxy.IFileUploadServiceListener {

    /**
     * Nullable and lazy, so each use below goes through ?. and does nothing if the view lookup
     * finds no RecyclerView.
     */
    private val rvStorage: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rv_storage) }

    private lateinit var adapter: CloudStorageAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_cloud_storage
    }

    override fun initData() {
    }

    override fun initView() {
        // The lateinit adapter gets its value here, so any code reading it before initView runs
        // would throw.
        adapter = CloudStorageAdapter()
        rvStorage?.adapter = adapter
        rvStorage?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvStorage?.addItemDecoration(VerticalMarginItemDecoration(SizeUtils.dp2px(8f)))
        adapter.setList(mutableListOf())
        // Subscribing here is what makes onConnect run later, and onConnect adds the task listener
        // in turn.
        FileUploadServiceProxy.instance.addFileUploadServiceListener(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CloudStorageFragment {
            return CloudStorageFragment()
        }
    }

    fun startUploadTask() {
        val intent = Intent(requireContext(), FileUploadManagerService::class.java)
        // requireContext throws if the fragment is not attached, so this must only be called while
        // it is attached.
        requireContext().startService(intent)
    }

    override fun onDisconnect() {
    }

    override fun onTaskDeleted(task: BaseTask) {
    }

    override fun onInitTask(task: List<BaseTask>) {
        // The mapped list is built but not shown in the adapter
        val list = task.map {
            // Each task becomes one CloudAppInfo, in the same order as the input list.
            CloudAppInfo(fileUploadTask = it)
        }
    }

    override fun onTaskAdded(task: BaseTask) {
    }

    override fun onConnect() {
        FileUploadServiceProxy.instance.addTaskChangeListener(this)
    }

    override fun onTaskChange(task: BaseTask) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both listeners go, so the proxy and the upload manager keep no destroyed fragment.
        FileUploadServiceProxy.instance.removeFileUploadServiceListener(this)
        FileUploadServiceProxy.instance.removeTaskChangeListener(this)
    }
}
