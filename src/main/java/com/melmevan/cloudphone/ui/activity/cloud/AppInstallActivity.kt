/*
 * Shows the cloud APK files as a four-column selectable grid and sends an install request for the
 * chosen files to one or more cloud phones. fetchApps downloads the list on an IO coroutine,
 * resolves each file's icon and hands the list to CloudApkManager. The collector in initData
 * receives that manager's flow and fills the adapter, the count and the empty view on the main
 * thread. With a "phone" extra the right title button installs straight to that phone; without it,
 * it opens SelectCloudPhoneActivity and installs to whatever phones come back. The list is fetched
 * again after the upload screen returns RESULT_OK and on every onRestart.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.other.GridSpaceDecoration
import com.melmevan.cloudphone.base.utils.ParcelableUtils
import com.melmevan.cloudphone.databinding.ActivityAppInstallBinding
import com.melmevan.cloudphone.repository.entity.CloudApkFile
import com.melmevan.cloudphone.repository.entity.EmptyBean
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.http.PhoneFileFetchApi
import com.melmevan.cloudphone.repository.http.alvedex.InstallAppApi
import com.melmevan.cloudphone.repository.http.alvedex.InstallAppParams
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class AppInstallActivity : AppActivity<ActivityAppInstallBinding>() {

    /**
     * Set only from the "phone" extra in initView; null switches rightBtnClick to the path where
     * the user first picks target phones.
     */
    private var phone: Phone? = null

    /**
     * Assigned in initView; any launcher callback or flow update that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AppInstallAdapter

    /**
     * Registered as a field initializer because AndroidX result launchers must be registered
     * before the activity is started; only a RESULT_OK return triggers a refetch.
     */
    private val cloudStorageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                //刷新云文件列表
                fetchApps()
            }
        }
    override fun initBindingView(): ActivityAppInstallBinding {
        return ActivityAppInstallBinding.inflate(layoutInflater)
    }

    private val selectPhoneLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data ?: return@registerForActivityResult
            if (result.resultCode == Activity.RESULT_OK) {
                val selectPhone = ParcelableUtils.getParcelableList(data, SelectCloudPhoneActivity.KEY_PHONES, Phone::class.java)
                // Taken before the flags are cleared below; filtering afterwards would always give
                // an empty list.
                val selectApks = adapter.data.filter { it.isSelect }
                if (!selectPhone.isNullOrEmpty()) {
                    installApp(selectPhone, selectApks)
                }
                //恢复选中状态以及选中数量
                adapter.data.forEach { it.isSelect = false }
                adapter.notifyDataSetChanged()
            }
        }


    override fun initView() {
        // Same key that toAppInstallActivity writes.
        phone = ParcelableUtils.getParcelable(intent, "phone", Phone::class.java)
        if (phone != null) {
            titleBar?.setRightBtnText(R.string.common_install)
        } else {
            titleBar?.setRightBtnText(R.string.common_step_next, false)
        }
        adapter = AppInstallAdapter()
        // Whenever the adapter invokes this listener, the right button is shown only while at
        // least one app is selected.
        adapter.clickListener = {
            titleBar?.setRightBtnVisibility(adapter.getSelectedApp().isNotEmpty())
        }
        views?.rvAppList?.adapter = adapter
        // Four columns, e.g. 6 apps fill one full row and a second row of 2.
        views?.rvAppList?.layoutManager =
            GridLayoutManager(this@AppInstallActivity, 4, RecyclerView.VERTICAL, false)
        // Converts 18dp into pixels for the current screen density.
        views?.rvAppList?.addItemDecoration(GridSpaceDecoration(SizeUtils.dp2px(18f)))

        views?.sllUpload?.setOnClickListener {
            //用户点击上传
            val cloudStorageActivityIntent =
                CloudStorageActivity.getCloudStorageActivityIntent(this)
            cloudStorageLauncher.launch(cloudStorageActivityIntent)
        }
        views?.tvEmpty?.setOnClickListener {
            //用户点击上传
            val cloudStorageActivityIntent =
                CloudStorageActivity.getCloudStorageActivityIntent(this)
            cloudStorageLauncher.launch(cloudStorageActivityIntent)
        }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().statusBarColor(com.open.baselib.R.color.white)
            .navigationBarColor(com.open.baselib.R.color.white)
    }


    /**
     * Without a preset phone the button opens phone selection, and installation continues in
     * selectPhoneLauncher; with one it installs at once.
     */
    override fun rightBtnClick() {
        if (phone == null) {
            val installAppString = getString(R.string.common_install)
            val intent =
                SelectCloudPhoneActivity.getSelectCloudPhoneActivityIntent(
                    this,
                    true,
                    installAppString
                )
            selectPhoneLauncher.launch(intent)
        } else {
            //选中的app 数据
            val selectApk = adapter.getSelectedApp()
            // The direct path checks the selection itself, since the phone-selection path filters
            // it only after the picker returns.
            if (selectApk.isEmpty()) {
                ToastUtils.showShort("请选择应用")
                return
            }
            installApp(arrayListOf(phone!!), selectApk)
        }
    }

    /**
     * The region id comes from phones[0] alone, while the request carries the cloud id of every
     * phone and the file id of every APK. Any exception, from the network call or elsewhere, shows
     * the same failure toast as a rejected request.
     */
    private fun installApp(phones: List<Phone>, apks: List<CloudApkFile>) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val installAppResponse: HttpData<EmptyBean> = EasyHttp.post(this@AppInstallActivity)
                    .api(
                        InstallAppApi(
                            InstallAppParams(
                                phones[0].cloudRegionId,
                                phones.map { it.cloudId },
                                apks.map { it.fileId }
                            )
                        )
                    )
                    .execute(object : ResponseClass<HttpData<EmptyBean>>() {})
                if (installAppResponse.isRequestSucceed) {
                    ToastUtils.showShort("安装应用成功")
                } else {
                    ToastUtils.showShort("安装应用失败")
                }
            } catch (e: Exception) {
                ToastUtils.showShort("安装应用失败")
                e.printStackTrace()
            }
        }
    }

    override fun initData() {
        // Collected on IO, but each emission switches to Main before touching views;
        // flowWithLifecycle pauses collection below STARTED, and collectLatest cancels an
        // unfinished UI update when a newer list arrives.
        lifecycleScope.launch(Dispatchers.IO) {
            //云文件列表数据
            CloudApkManager.manager.cloudListFlow.flowWithLifecycle(lifecycle)
                .collectLatest {
                    withContext(Dispatchers.Main) {
                        if (it.isEmpty()) {
                            // An empty list clears the grid too, e.g. after the last app was
                            // deleted in cloud storage.
                            adapter.setList(it)
                            views?.tvAppSize?.text = "0"
                        } else {
                            adapter.setList(it)
                            // The label shows the list size, e.g. 3 files give "3".
                            views?.tvAppSize?.text = it.size.toString()
                        }
                        // Runs after setList so that showView reads the new adapter data.
                        showView()
                    }
                }
        }
        fetchApps()
    }

    /**
     * Refetches on every return from the stopped state, so changes made in other screens are
     * picked up.
     */
    override fun onRestart() {
        super.onRestart()
        fetchApps()
    }

    override fun onDestroy() {
        super.onDestroy()
        CloudApkManager.destory()
    }

    private fun fetchApps() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Always sends the fixed arguments 0 and 100, so the grid shows whatever this
                // single request returns.
                val cloudFileListResponse: HttpData<PhoneFileFetchApi.Bean> =
                    EasyHttp.post(this@AppInstallActivity)
                        .api(PhoneFileFetchApi(0, 100))
                        .execute(object : ResponseClass<HttpData<PhoneFileFetchApi.Bean>>() {})
                if (cloudFileListResponse.isRequestSucceed) {
                    // A succeeded response with null data throws here and ends in the catch's
                    // failure toast; a response that did not succeed is ignored without any
                    // message.
                    val fileList = cloudFileListResponse.getData()!!.list
                    fileList.forEach {
                        // Icons are resolved on the IO thread before the list reaches the manager
                        // and, through its flow, the adapter.
                        it.parseIcon(resources)
                    }
                    CloudApkManager.manager.refreshCloudApks(fileList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("获取app列表失败")
            }
        }
    }

    /**
     * Shows either the grid or the empty view, never both, depending on whether the adapter holds
     * any item.
     */
    fun showView() {
        if (adapter.data.isEmpty()) {
            views?.rvAppList?.visibility = View.GONE
            views?.llEmptyView?.visibility = View.VISIBLE
        } else {
            views?.rvAppList?.visibility = View.VISIBLE
            views?.llEmptyView?.visibility = View.GONE
        }

    }

    companion object {
        /**
         * Passes the phone under the "phone" key, which makes the right button install directly
         * instead of opening phone selection.
         */
        fun toAppInstallActivity(context: Context, phone: Phone) {
            val intent = Intent(context, AppInstallActivity::class.java)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }

}
