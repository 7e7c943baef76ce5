/*
 * Shows the APK entries kept in cloud storage, with their total size measured against a 4 GiB bar,
 * and lets the user upload a picked file or an installed app or delete an entry. The list comes
 * from CloudApkManager.allListFlow. Each emission is collected on the IO dispatcher and then moved
 * to the main thread to refill the adapter, recompute the size and switch between the list and the
 * empty view. Once the upload service connects, a task listener is attached, and its events are
 * forwarded on IO to the local-task helpers. A successful delete sets isChange, which the back
 * handler turns into RESULT_OK.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.dialog.CommonOnListener
import com.melmevan.cloudphone.base.dialog.InstallAppTypeDialog
import com.melmevan.cloudphone.base.dialog.MessageDialog
import com.melmevan.cloudphone.base.dialog.RVBottomDialog
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.other.GridSpaceDecoration
import com.melmevan.cloudphone.base.task.file.AppInstallTask
import com.melmevan.cloudphone.base.task.file.BaseTask
import com.melmevan.cloudphone.base.task.file.FileUploadManager
import com.melmevan.cloudphone.base.task.file.FileUploadServiceProxy
import com.melmevan.cloudphone.base.task.file.LocalFile
import com.melmevan.cloudphone.base.utils.CommonUtils
import com.melmevan.cloudphone.base.widget.VerticalMarginItemDecoration
import com.melmevan.cloudphone.databinding.ActivityCloudStorageBinding
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.preference.AppPreference
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.entity.CloudApkFile
import com.melmevan.cloudphone.repository.http.PhoneFileMakeApi
import com.melmevan.cloudphone.repository.http.alvedex.DeleteAppApi
import com.melmevan.cloudphone.repository.http.alvedex.InstallAppParams
import com.melmevan.cloudphone.ui.adapter.dialog.UserApp
import com.melmevan.cloudphone.ui.adapter.dialog.UserAppInstalledAdapter
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import com.open.baselib.BaseDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CloudStorageActivity : AppActivity<ActivityCloudStorageBinding>() {

    lateinit var adapter: CloudStorageAdapter
    /**
     * Set to true only after both delete requests succeed. The back callback reads it to choose
     * between RESULT_OK and RESULT_CANCELED.
     */
    private var isChange: Boolean = false
    /**
     * Written on an IO coroutine in initData and read on the main thread in rightBtnClick.
     */
    private var phoneCount: Int = 0
    /**
     * Cache filled the first time showInstalledApp runs. Later openings reuse it without querying
     * again, so the list is not rebuilt while this activity lives.
     */
    var installedApps: List<UserApp>? = null


    override fun initBindingView(): ActivityCloudStorageBinding {
        return ActivityCloudStorageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        adapter = CloudStorageAdapter()
        // Only taps on the delete icon are reported. The position indexes adapter.data, and the
        // entry at that position is passed to deleteApp.
        adapter.addChildClickViewIds(R.id.iv_delete_apk)
        adapter.setOnItemChildClickListener { _, _, position ->
            deleteApp(adapter.data[position])
        }


        getViews()?.rvStorage?.adapter = adapter
        getViews()?.rvStorage?.layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
        getViews()?.rvStorage?.addItemDecoration(VerticalMarginItemDecoration(SizeUtils.dp2px(8f)))

        // The list starts empty until allListFlow first emits.
        adapter.setList(mutableListOf<CloudApkFile>())



        // 0 selects the upload-app label and 1 the upload-file label. Any other value leaves the
        // button text unchanged.
        setRightText(0)


        //返回动作
        onBackPressedDispatcher.addCallback(this) {
            setResult(if (isChange) RESULT_OK else RESULT_CANCELED)
            finish()
        }

    }





    override fun initData() {
        //监听上传事件

        FileUploadServiceProxy.instance.addFileUploadServiceListener(fileUploadServiceListener)
        lifecycleScope.launch(Dispatchers.IO) {
            // When no user id is available, an empty uid is queried. phoneCount then stays 0, and
            // the upload button only shows a toast.
            val phones = DatabaseProvider.cloudPhoneDao.getPhoneByUid(CurrentUser.currentUserId() ?: "")
            // Assigned only for a non-empty result, so an empty query keeps the initial 0.
            if(phones.isNotEmpty()){
                phoneCount = phones.size
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED.
            // collectLatest cancels work on a list that a newer emission replaces. Adapter and
            // view changes need the main thread, hence the withContext blocks.
            CloudApkManager.manager.allListFlow.flowWithLifecycle(this@CloudStorageActivity.lifecycle).collectLatest { apks ->
                //设置容量大小
                if (apks.isEmpty()) {
                    // 未上传文件
                    withContext(Dispatchers.Main) {
                        adapter.setList(mutableListOf<CloudApkFile>())
                        calcTotalSize(0)
                        showView()
                    }
                } else {
                    var totalSize= 0L
                    // Example: two entries of 1,000,000 and 3,000,000 bytes give a totalSize of
                    // 4,000,000.
                    for (apk in apks) {
                        // Local entries carry the size of their file, cloud entries the stored
                        // size.
                        totalSize += apk.size
                    }

                    withContext(Dispatchers.Main) {
                        // The emitted list is copied into a new ArrayList, so adapter.remove in
                        // deleteApp mutates that copy rather than the flow's list.
                        adapter.setList(ArrayList(apks))
                        calcTotalSize(totalSize)
                        showView()
                    }
                }
            }
        }

    }



    private val fileUploadServiceListener = object : FileUploadServiceProxy.IFileUploadServiceListener{

        // Task events are tied to the service connection: the listener is added on connect and
        // removed on disconnect.
        override fun onConnect() {
            FileUploadServiceProxy.instance.addTaskChangeListener(taskChangeListener)

        }

        override fun onDisconnect() {
            FileUploadServiceProxy.instance.removeTaskChangeListener(taskChangeListener)

        }

    }

    private val taskChangeListener = object : FileUploadManager.TaskChangeListener {

        // Unlike the other callbacks, the initial list is passed on whole, without filtering for
        // AppInstallTask.
        override fun onInitTask(task: List<BaseTask>) {
            lifecycleScope.launch(Dispatchers.IO) {
                refreshLocalTasks(task)
            }
        }

        override fun onTaskAdded(task: BaseTask) {
            if (task is AppInstallTask) {
                lifecycleScope.launch(Dispatchers.IO) {
                    changeLocalTask(task)
                }
            }
        }

        override fun onTaskChange(task: BaseTask) {
            if (task is AppInstallTask) {
                lifecycleScope.launch(Dispatchers.IO) {
                    changeLocalTask(task)
                }
            }
        }

        override fun onTaskDeleted(task: BaseTask) {
            if (task is AppInstallTask) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // After the task has been handed to changeLocalToCloudTask, the visibility is
                    // recomputed on the main thread.
                    changeLocalToCloudTask(this@CloudStorageActivity, task)
                    withContext(Dispatchers.Main) {
                        showView()
                    }
                }
            }
        }
    }

    fun calcTotalSize(size: Long) {
        getViews()?.tvStorageSized?.text = CommonUtils.formatBytes(size)
        // 占 4 GiB 总容量的百分比
        var progress = (size / 4294967296.0 * 100.0).toInt()
        Timber.e("size: $size Progress: $progress")
        getViews()?.progress?.progress = progress
    }

    /**
     * The choice depends only on adapter.data, so it must run after every change to the list.
     */
    fun showView() {
        if (adapter.data.isEmpty()) {
            getViews()?.rvStorage?.visibility = View.GONE
            getViews()?.llEmptyView?.visibility = View.VISIBLE
        } else {
            getViews()?.rvStorage?.visibility = View.VISIBLE
            getViews()?.llEmptyView?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both listeners are removed here as well, which also covers a task listener that
        // onDisconnect never removed.
        FileUploadServiceProxy.instance.removeFileUploadServiceListener(fileUploadServiceListener)
        FileUploadServiceProxy.instance.removeTaskChangeListener(taskChangeListener)

    }


    private fun setRightText(position: Int) {
        if (position == 0) {
            this.titleBar?.setRightBtnText(R.string.cp_file_storage_upload_app)
        } else if (position == 1) {
            this.titleBar?.setRightBtnText(R.string.cp_file_storage_upload_file)
        }
    }

    override fun rightBtnClick() {
        // phoneCount is filled asynchronously in initData. Until that query finishes, it is 0 and
        // uploading is refused.
        if(phoneCount>0){
            var installAppTypeDialog = InstallAppTypeDialog(this)
            // barFile opens the document picker and barOwn the installed-app list. Each dismisses
            // the choice dialog after starting its action.
            installAppTypeDialog.barFile.setOnClickListener {
                pickFile()
                installAppTypeDialog.dismiss()
            }
            installAppTypeDialog.barOwn.setOnClickListener {
                showGetUserPermission()
                installAppTypeDialog.dismiss()
            }
            installAppTypeDialog.show()
        }else{
            ToastUtils.showShort(R.string.cp_file_phone_zero_tint)
        }
    }

    /**
     * 选取文件
     */
    private fun pickFile() {
        selectFileLauncher.launch(arrayOf("*/*"))
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. A null
     * Uri, which the picker returns when it is cancelled, is ignored.
     */
    private val selectFileLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { result: Uri? ->
        if (result != null) {
            uploadFile(result)
        }
    }



    private fun showGetUserPermission() {
        // Confirming stores the grant, so later calls go straight to the list. Cancelling stores
        // nothing, and the dialog appears again next time.
        if (AppPreference.getUserGrantGetInstalledApp()) {
            showInstalledApp()
        } else {
            MessageDialog.Builder(this@CloudStorageActivity)
                // 取消、确定按钮文本
                .setCancel(R.string.common_privacy_cancel)
                .setConfirm(R.string.common_privacy_confirm)
                .setTitle(R.string.cp_file_app_userapp_permission_title)
                .setMessage(R.string.cp_file_app_userapp_permission_msg)
                .setCommonOnListener(object : CommonOnListener {

                    override fun onConfirm(dialog: BaseDialog) {
                        AppPreference.setUserGrantGetInstalledApp(true)
                        showInstalledApp()
                    }
                }).show()
        }
    }

    /**
     * 显示已安装的app
     *
     */
    private fun showInstalledApp() {
        // A bottom sheet 450 dp high holding a four-column grid with 18 dp spacing.
        val dialog = RVBottomDialog(this@CloudStorageActivity, SizeUtils.dp2px(450f))
        dialog.setTitle(R.string.cp_file_storage_select_app)

        var userAppInstalledAdapter = UserAppInstalledAdapter()
        userAppInstalledAdapter.clickListener = ShowInstalledAppClickListener(dialog, this)


        dialog.recyclerView.adapter = userAppInstalledAdapter
        dialog.recyclerView.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        dialog.recyclerView.addItemDecoration(GridSpaceDecoration(SizeUtils.dp2px(18f)))


        var dialogBuilder = WaitDialog.Builder(this).setMessage(R.string.cp_file_storage_get_installed_app)
        lifecycleScope.launch(Dispatchers.IO) {

            // The wait dialog is shown only while the apps are loaded for the first time. Each
            // loaded app starts with its flag set to false.
            if (installedApps == null) {


                withContext(Dispatchers.Main) {
                    dialogBuilder.show()
                }

                var apps = CommonUtils.getInstalledApps(this@CloudStorageActivity)

                installedApps = apps.map {
                    UserApp(it, false)
                }


                withContext(Dispatchers.Main) {
                    dialogBuilder.dismiss()
                }
            }


            withContext(Dispatchers.Main) {
                // Runs on every call, whether the list was cached or just loaded.
                userAppInstalledAdapter.setList(installedApps)
                dialog.show()
            }
        }

    }

    /**
     * 上传所选文件
     */
    fun uploadFile(uri: Uri) {
        val filesList = this.adapter.data
        // Only entries with a localFile can match. Cloud entries have a null localFile?.uri and
        // never equal the picked Uri.
        val listedFile = filesList.firstOrNull { it.localFile?.uri == uri }
        if (listedFile != null) {
            ToastUtils.showShort("文件正常上传中")
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {


            // The file is listed locally and handed to the upload service, which reports back
            // through the task listener.
            uploadFileToPhones(uri, this@CloudStorageActivity)

        }

    }





    /**
     * Only the size and name come from the local file; canInstall starts as true, every other field
     * as empty, false or 0. Returns null if building the entity throws.
     */
    fun parseUriToCloudApkFile(uri: Uri, localFile: LocalFile): CloudApkFile? {
        // The empty strings, false and 0 fill every field except canInstall (true), size
        // (localFile.fileSize) and name (localFile.name).
        var cloudApkFile: CloudApkFile? = null
        try {
            cloudApkFile = CloudApkFile(
                    "",
                    "",
                    false,
                    "",
                    true,
                    "",
                    "",
                    0,
                    "",
                    "",
                    "",
                    "",
                    localFile.fileSize,
                    localFile.name,
                    ""
            )
            // Attaching localFile lets uploadFile detect the same Uri being picked again.
            cloudApkFile.localFile = localFile
            return cloudApkFile
        } catch (e: Exception) {
            return null
        }
    }




    /**
     * Two requests are sent in order. DeleteAppApi removes the file by fileId, and then
     * PhoneFileMakeApi sends the entry with status = false. The second runs only if the first
     * succeeded. Any failure or exception shows a toast and stops before the list or isChange is
     * touched.
     */
    private fun deleteApp(apk: CloudApkFile) {
        // 删除文件
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val deleteReq: HttpData<String> = EasyHttp.post(this@CloudStorageActivity)
                        .api(DeleteAppApi(InstallAppParams("", emptyList(), listOf(apk.fileId))))
                        .execute(object : ResponseClass<HttpData<String>>() {})

                if (!deleteReq.isRequestSucceed) {
                    ToastUtils.showShort("删除应用[${apk.appName}]失败")
                    return@launch
                }

                val deleteStorage: HttpData<String> = EasyHttp.post(this@CloudStorageActivity).api(
                        PhoneFileMakeApi(
                                true,
                                apk.id,
                                apk.name,
                                apk.size,
                                apk.fileId,
                                region = apk.region,
                                status = false
                        )
                ).execute(object : ResponseClass<HttpData<String>>() {})
                if (!deleteStorage.isRequestSucceed) {
                    ToastUtils.showShort("删除应用[${apk.appName}]失败")
                    return@launch
                }
                isChange = true
                // The shared cloud list drops it too, so a later emission does not bring it back.
                CloudApkManager.manager.refreshCloudApks(CloudApkManager.manager.cloudListFlow.replayCache.lastOrNull().orEmpty().filter { it.id != apk.id })
                withContext(Dispatchers.Main) {
                    // Removes the entry from the visible list at once, without waiting for the
                    // next flow emission.
                    adapter.remove(apk)
                    showView()
                }

            } catch (e: Exception) {
                // Network and parsing errors from either request end here, with the same toast as
                // a failed response.
                e.printStackTrace()
                ToastUtils.showShort("删除应用[${apk.appName}]失败")
            }

        }
    }


    companion object {
        /**
         * Builds a plain Intent for this activity, with no extras.
         */
        fun getCloudStorageActivityIntent(context: Context): Intent {
            return Intent(context, CloudStorageActivity::class.java)
        }
    }

}
