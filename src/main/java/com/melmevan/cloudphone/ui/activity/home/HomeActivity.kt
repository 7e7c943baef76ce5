/*
 * Runs a four-page home screen where a bottom navigation list and a view pager are kept on the
 * same index, and offers an in-app update. initView builds the navigation items and initData
 * builds the pager, then replays the launch intent through onNewIntent to pick the opening page,
 * so pagerAdapter must already be set at that point. The selected index is saved in the
 * instance-state bundle and restored through switchFragment, which moves the pager and the
 * navigation highlight together. Update info arrives either from a repository flow or from
 * MineFragment's appUpdate callback. Either route leads to a confirm dialog that downloads the APK
 * and passes it to the installer.
 */
package com.melmevan.cloudphone.ui.activity.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.app.AppFragment
import com.melmevan.cloudphone.base.dialog.CommonOnListener
import com.melmevan.cloudphone.base.dialog.MessageDialog
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.manager.ActivityManager
import com.melmevan.cloudphone.base.other.DoubleClickHelper
import com.melmevan.cloudphone.base.utils.FilePath
import com.melmevan.cloudphone.databinding.ActivityHomeBinding
import com.melmevan.cloudphone.repository.AppRepository
import com.melmevan.cloudphone.repository.http.AppResult
import com.melmevan.cloudphone.ui.adapter.NavigationAdapter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import com.open.baselib.BaseDialog
import com.open.baselib.FragmentPagerAdapter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeActivity : AppActivity<ActivityHomeBinding>(), NavigationAdapter.OnNavigationListener,
    AppUpdateListener {

    companion object {
        //上次退出意图的pageIndex
        private const val INTENT_KEY_IN_FRAGMENT_INDEX = "fragmentIndex"

        //上次退出意图的fragmentClass
        private const val INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass"

        @JvmOverloads
        fun start(
            context: Context,
            fragmentClass: Class<out AppFragment<*>?> = CloudPhoneFragment::class.java
        ) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass)
            // Android requires a new task flag when an activity is started from a context that is
            // not an Activity, such as the application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set in initView; switchFragment and onDestroy reach it through safe calls, so they do
     * nothing before it exists.
     */
    private var navigationAdapter: NavigationAdapter? = null
    /**
     * Stays null until initData runs, so an onNewIntent before then selects no page.
     */
    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>?>? = null


    override fun initView() {
        //初始化底部导航
        val adapter = NavigationAdapter(this)
        // Item order must match the fragment order in initData, because navigation position i
        // selects pager page i.
        adapter.addItem(
            NavigationAdapter.MenuItem(
                adapter.getString(R.string.home_nav_index),
                ContextCompat.getDrawable(this, R.drawable.home_home_selector)
            )
        )
        adapter.addItem(
            NavigationAdapter.MenuItem(
                adapter.getString(R.string.home_nav_found),
                ContextCompat.getDrawable(this, R.drawable.home_found_selector)
            )
        )
        adapter.addItem(
            NavigationAdapter.MenuItem(
                adapter.getString(R.string.home_nav_message),
                ContextCompat.getDrawable(this, R.drawable.home_message_selector)
            )
        )
        adapter.addItem(
            NavigationAdapter.MenuItem(
                adapter.getString(R.string.home_nav_me),
                ContextCompat.getDrawable(this, R.drawable.home_me_selector)
            )
        )
        adapter.setOnNavigationListener(this)
        views?.rvHomeNavigation?.setAdapter(adapter)

        navigationAdapter = adapter
    }

    override fun initData() {
        //-------------初始化Fragment---------------//
        val adapter = FragmentPagerAdapter<AppFragment<*>?>(this)
        // The pages sit at indices 0 to 3 in this order, the only indices that switchFragment and
        // onNavigationItemSelected accept.
        adapter.addFragment(CloudPhoneFragment.newInstance())
        adapter.addFragment(CPAppFragment.newInstance())
        adapter.addFragment(HelpFragment.newInstance(false))
        val mineFragment = MineFragment.newInstance()
        // MineFragment can call appUpdate on this activity, which opens the same update dialog as
        // the repository flow.
        mineFragment.appUpdateListener = this
        adapter.addFragment(mineFragment)
        views?.vpHomePager?.adapter = adapter
        pagerAdapter = adapter

        // 切换到意图指定的 Fragment
        onNewIntent(intent)

        // 版本更新检查
        lifecycleScope.launch(Dispatchers.IO) {
            // 获取更新信息
            AppRepository.appUpdateFlow.collect { update ->
                update?.let {
                    // 切换到主线程
                    withContext(Dispatchers.Main) {
                        // The dialog must be built on the main thread, while the flow is collected
                        // on IO. Null emissions show no dialog. Collection ends when
                        // lifecycleScope is cancelled.
                        showAppUpdateDialog(update)
                    }
                }
            }
        }
        AppRepository.checkUpdateInfo(lifecycleScope, this)
    }

    /**
     * Confirm dismisses the dialog and starts the download. Cancel only runs the listener's
     * inherited onCancel.
     */
    fun showAppUpdateDialog(appResult: AppResult) {
        MessageDialog.Builder(this)
            .setConfirm(R.string.common_update_app)
            .setCancel(R.string.common_no_update_app)
            .setMessage(appResult.content)
            .setCommonOnListener(object : CommonOnListener {

                override fun onCancel(dialog: BaseDialog) {
                    super.onCancel(dialog)
                }

                override fun onConfirm(dialog: BaseDialog) {
                    dialog.dismiss()
                    downloadApp(appResult)

                }
            })
            .show()
    }

    /**
     * Turns the fragment-class extra into a pager index. An index of -1 is ignored by
     * switchFragment. initData also calls this directly for the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        pagerAdapter?.getFragmentIndex(getSerializable(INTENT_KEY_IN_FRAGMENT_CLASS) as Class<*>?)
            ?.let { switchFragment(it) }
    }

    /**
     * Saving the current page lets onRestoreInstanceState reopen the same tab after the activity
     * is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 当前 Fragment 索引位置
        views?.vpHomePager?.let {
            outState.putInt(
                INTENT_KEY_IN_FRAGMENT_INDEX,
                it.currentItem
            )
        }
    }

    /**
     * getInt returns 0 when the key is missing, which falls back to the first page.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // 恢复 Fragment 当前索引位置
        switchFragment(savedInstanceState.getInt(INTENT_KEY_IN_FRAGMENT_INDEX))
    }

    /**
     * 切换Fragment
     */
    private fun switchFragment(fragmentIndex: Int) {
        // -1 is the "no page" index and leaves both the pager and the navigation unchanged.
        if (fragmentIndex == -1) {
            return
        }
        when (fragmentIndex) {
            // Any index outside 0 to 3 is silently ignored.
            0, 1, 2, 3 -> {
                views?.vpHomePager?.setCurrentItem(fragmentIndex)
                navigationAdapter?.setSelectedPosition(fragmentIndex)
            }
        }
    }

    /**
     * Only moves the pager. Positions outside 0 to 3 return false and change nothing.
     */
    override fun onNavigationItemSelected(position: Int): Boolean {
        return when (position) {
            0, 1, 2, 3 -> {
                views?.vpHomePager?.setCurrentItem(position)
                true
            }
            else -> {
                false
            }
        }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .fitsSystemWindows(true)
            .statusBarColor(com.open.baselib.R.color.white)
            .navigationBarColor(com.open.baselib.R.color.white)
    }

    /**
     * The first back press only shows a hint. A second press inside DoubleClickHelper's window
     * moves the task to the background, then finishes every activity tracked by ActivityManager
     * 300 ms later.
     */
    override fun onBackPressed() {
        if (!DoubleClickHelper.isOnDoubleClick()) {
            toast(R.string.home_exit_hint)
            return
        }
        moveTaskToBack(false)
        postDelayed({ ActivityManager.getInstance().finishAllActivities() }, 300)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapters and the listener drops the references from views and adapters
        // back to this activity.
        views?.vpHomePager?.adapter = null
        views?.rvHomeNavigation?.adapter = null
        navigationAdapter?.setOnNavigationListener(null)
    }

    override fun initBindingView(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    override fun appUpdate(appResult: AppResult) {
        showAppUpdateDialog(appResult)
    }

    /**
     * Shows a wait dialog and downloads the APK, named after the version. For example, version 2.1
     * gives v_2.1.apk under FilePath.appUpdateFile(). Progress callbacks are ignored, so the
     * dialog shows no percentage.
     */
    private fun downloadApp(appResult: AppResult) {
        val dialog = WaitDialog.Builder(this)
            .setMessage("正在下载Apk中")
        dialog.show()
        val file = File(FilePath.appUpdateFile(), "v_${appResult.version}.apk")
        EasyHttp.download(this)
            .method(HttpMethod.GET)
            .file(file)
            .url(appResult.downloadUrl)
            .listener(object : OnDownloadListener {
                override fun onDownloadSuccess(file: File?) {
                    dialog.dismiss()
                    // The installer is only started for a non-null file, but the success toast is
                    // shown either way.
                    if (file != null) {
                        AppUtils.installApp(file)
                    }
                    ToastUtils.showShort("下载Apk成功")
                }

                override fun onDownloadProgressChange(file: File?, progress: Int) {

                }

                override fun onDownloadFail(file: File?, throwable: Throwable?) {
                    // On failure the wait dialog is closed and only a toast is shown, with no
                    // retry.
                    dialog.dismiss()
                    ToastUtils.showShort("下载Apk失败")
                }
            })
            .start()

    }
}
