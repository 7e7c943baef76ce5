/*
 * Lets the user pick files through the system content picker, lists them, and passes them to
 * FileUploadManagerService for upload to cloud phones. The target is either the phone passed in
 * the launch intent or the phones returned from SelectCloudPhoneActivity. For each picked URI, the
 * display name and size are read on an IO coroutine, and the results are appended to the adapter
 * on the main thread. Once FileUploadServiceProxy reports a connection, taskChangeListener is
 * registered, and its callbacks merge upload task state into the same adapter list, matching
 * entries by uri. After each change, showView switches between the list and the empty view.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.task.file.BaseTask
import com.melmevan.cloudphone.base.task.file.FileUploadManager
import com.melmevan.cloudphone.base.task.file.FileUploadManagerService
import com.melmevan.cloudphone.base.task.file.FileUploadServiceProxy
import com.melmevan.cloudphone.base.task.file.FileUploadTask
import com.melmevan.cloudphone.base.task.file.LocalFile
import com.melmevan.cloudphone.base.utils.ParcelableUtils
import com.melmevan.cloudphone.databinding.ActivityFileManageBinding
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.entity.Phone
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileManageActivity : AppActivity<ActivityFileManageBinding>() {
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException, as
     * with any Kotlin lateinit property.
     */
    lateinit var adapter: FileManageAdapter
    /**
     * Null when the activity was started without a "phone" extra; null selects the "next" flow
     * that asks for target phones, non-null uploads straight to this phone.
     */
    private var phone: Phone? = null
    private var phoneCount = 0
    companion object {
        /**
         * Puts the phone under the "phone" key, the same key initView reads back.
         */
        fun toFileManageActivity(context: Context, phone: Phone) {
            val intent = Intent(context, FileManageActivity::class.java)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }
    /**
     * The task listener is attached only while the upload service is connected, so task callbacks
     * arrive only between onConnect and onDisconnect.
     */
    private val fileUploadServiceListener = object : FileUploadServiceProxy.IFileUploadServiceListener {
        override fun onConnect() {
            FileUploadServiceProxy.instance.addTaskChangeListener(taskChangeListener)
        }

        override fun onDisconnect() {
            FileUploadServiceProxy.instance.removeTaskChangeListener(taskChangeListener)
        }
    }
    private val taskChangeListener = object : FileUploadManager.TaskChangeListener {
        // Appends task files to the current list; distinctBy keeps the first entry per uri, so an
        // entry already in the adapter keeps its own status over the task's copy. The result is
        // then sorted by status ascending. Example: adapter [A], tasks [A, B] gives [A from
        // adapter, B].
        override fun onInitTask(task: List<BaseTask>) {
            val fileTasks = task.filterIsInstance<FileUploadTask>()
            // Runs in lifecycleScope on the main dispatcher, so adapter updates happen on the UI
            // thread and are cancelled once the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                adapter.data
                    .plus(fileTasks.map { it.localFile })
                    .distinctBy { it.uri }
                    .sortedBy { it.status }
                    .let {
                        adapter.setList(it)
                    }
                // 切换列表与空视图
                showView()
            }
        }

        override fun onTaskAdded(task: BaseTask) {
            if (task is FileUploadTask) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Status and progress are copied into the existing LocalFile rather than
                    // replacing it, so the adapter keeps its own instance.
                    val index = adapter.data.indexOfFirst {
                        it.uri == task.localFile.uri
                    }
                    if (index >= 0) {
                        adapter.data[index].status = task.localFile.status
                        adapter.data[index].progress = task.localFile.progress
                        // Re-sorting can move any row, hence the full notifyDataSetChanged instead
                        // of a single-item notify.
                        if (adapter.data.size > 1) {
                            adapter.data.sortBy { it.status }
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        // A uri not yet listed is inserted at the top.
                        adapter.addData(0, task.localFile)
                    }
                    showView()
                }
            }
        }

        override fun onTaskChange(task: BaseTask) {
            if (task is FileUploadTask) {
                lifecycleScope.launch(Dispatchers.Main) {
                    val index = adapter.data.indexOfFirst {
                        it.uri == task.localFile.uri
                    }
                    if (index >= 0) {
                        adapter.data[index].status = task.localFile.status
                        adapter.data[index].progress = task.localFile.progress
                        // Only the changed row is refreshed and no re-sort happens, so the order
                        // from the last sort stays even if the status changes.
                        adapter.notifyItemChanged(index)
                    } else {
                        adapter.addData(0, task.localFile)
                    }
                    showView()
                }

            }

        }

        override fun onTaskDeleted(task: BaseTask) {
            if (task is FileUploadTask) {
                lifecycleScope.launch(Dispatchers.Main) {
                    val index = adapter.data.indexOfFirst {
                        it.uri == task.localFile.uri
                    }
                    if (index >= 0) {
                        // Only the first entry with a matching uri is removed.
                        adapter.removeAt(index)
                    }
                    showView()
                }
            }
        }

    }

    override fun initBindingView(): ActivityFileManageBinding {
        return ActivityFileManageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Reads the extra written by toFileManageActivity.
        phone = ParcelableUtils.getParcelable(intent, "phone", Phone::class.java)
        if (this.phone == null) {
            // 下一步
            titleBar?.setRightBtnText(R.string.cp_file_next)
            // In the "next" flow the button stays hidden until parseUri has added at least one
            // file.
            titleBar?.setRightBtnVisibility(false)
        } else {
            // 传输
            titleBar?.setRightBtnText(R.string.cp_file_upload)
        }
        adapter = FileManageAdapter()
        views?.rvFileList?.adapter = adapter
        views?.rvFileList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        views?.barChoose?.setOnClickListener {
            // phoneCount stays 0 until the phone query in initData finishes, and also when the
            // user has no phones, so picking is refused until then.
            if (phoneCount > 0) {
                pickFile()
            } else {
                ToastUtils.showShort(R.string.cp_file_phone_zero_tint)
            }
        }
        views?.tvEmpty?.setOnClickListener {
            if (phoneCount > 0) {
                pickFile()
            } else {
                ToastUtils.showShort(R.string.cp_file_phone_zero_tint)
            }
        }
    }

    /**
     * Without a phone, this opens phone selection, and the upload happens in selectPhoneLauncher's
     * callback; with a phone, it uploads right away.
     */
    override fun rightBtnClick() {
        if (this.phone == null) {
            // 没有用来上传的云手机,转到选择云手机界面
            selectPhoneLauncher.launch(
                SelectCloudPhoneActivity.getSelectCloudPhoneActivityIntent(
                    this, true,
                    getString(R.string.common_transmit)
                )
            )
        } else {
            // Takes every listed entry, including ones that came from task callbacks, not only
            // freshly picked files.
            val selectFile = adapter.data
            if (selectFile.isEmpty()) {
                ToastUtils.showShort("请选择文件")
                return
            }
            // 在这里完成上传
            val regionId = this.phone!!.cloudRegionId
            FileUploadManagerService.uploadFileToPhone(
                this,
                regionId,
                ArrayList(selectFile),
                arrayListOf(this.phone!!)
            )
        }
    }


    fun showView() {
        if (adapter.data.isEmpty()) {
            views?.rvFileList?.visibility = View.GONE
            views?.llEmptyView?.visibility = View.VISIBLE
        } else {
            views?.rvFileList?.visibility = View.VISIBLE
            views?.llEmptyView?.visibility = View.GONE
        }
    }

    private fun pickFile() {
        selectFileLauncher.launch("*/*")
    }

    override fun initData() {
        // Task updates start only after this registration leads to onConnect.
        FileUploadServiceProxy.instance.addFileUploadServiceListener(fileUploadServiceListener)
        lifecycleScope.launch(Dispatchers.IO) {
            val  list = DatabaseProvider.cloudPhoneDao
                .getPhoneByUid(CurrentUser.currentUserId() ?: "")
            // An empty result leaves phoneCount at 0, so picking stays refused.
            if (list.isNotEmpty()) {
                phoneCount = list.size
            }
        }
        // Runs immediately, without waiting for the phone query, so the first screen shows the
        // empty view.
        showView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The task listener is also removed directly, whether or not onDisconnect was called.
        FileUploadServiceProxy.instance.removeFileUploadServiceListener(fileUploadServiceListener)
        FileUploadServiceProxy.instance.removeTaskChangeListener(taskChangeListener)
    }

    /**
     * A picked uri that already has an IDLE entry is skipped, so picking the same file twice adds
     * it once. An entry with that uri in another status does not block it.
     */
    private fun parseUri(uris: List<Uri>) {
        if (uris.isEmpty()) {
            return
        }
        // 状态为 -1 的已有文件, read here on the main thread, where the task callbacks change the list
        val idleFiles =
            adapter.data.filter { it.status == LocalFile.IDLE }
        lifecycleScope.launch(Dispatchers.IO) {
            val list = mutableListOf<LocalFile>()
            for (uri in uris) {
                if (idleFiles.none { it.uri == uri }) {
                    try {
                        val c = contentResolver.query(uri, null, null, null, null)
                        // use closes the cursor also when a read throws.
                        c?.use {
                            c.moveToFirst()
                            val name =
                                c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            val size = c.getLong(c.getColumnIndex(OpenableColumns.SIZE))
                            list.add(LocalFile(uri, name, size))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // 切回主线程
            withContext(Dispatchers.Main) {
                // Appends at the end, whereas task callbacks insert unknown files at index 0.
                adapter.addData(list)
                showView()
                if (adapter.data.isNotEmpty()) {
                    // Makes the right button usable in the "next" flow once there is something to
                    // send.
                    titleBar?.setRightBtnVisibility(true)
                }
            }
        }
    }

    private val selectFileLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            parseUri(uris)
        }

    private val selectPhoneLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A result with no data intent, or one that is not RESULT_OK, is ignored and the title
            // bar is left as it was.
            if (null == it.data) return@registerForActivityResult
            if (it.resultCode == RESULT_OK) {
                val phones =
                    ParcelableUtils.getParcelableList(it.data!!, SelectCloudPhoneActivity.KEY_PHONES, Phone::class.java)
                val uploadFiles = adapter.data
                if (phones != null && phones.isNotEmpty()) {
                    // The region id comes from the first selected phone only and is used for the
                    // whole upload.
                    FileUploadManagerService.uploadFileToPhone(
                        this,
                        phones[0].cloudRegionId,
                        ArrayList(uploadFiles),
                        phones,
                    )
                }
                // The title bar is reset after the upload call, hiding the right button again in
                // the "next" flow; the file list itself is not cleared.
                if (this.phone == null) {
                    titleBar?.setRightBtnText(R.string.cp_file_next)
                    titleBar?.setRightBtnVisibility(false)
                } else {
                    titleBar?.setRightBtnText(R.string.cp_file_upload)
                }
            }
        }
}
