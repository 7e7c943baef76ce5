/*
 * Drives the "Mine" tab, showing the signed-in user's name and avatar, the device count, the app
 * version with an update badge, and the unread message count, and it opens other screens when
 * items are tapped. initView only attaches click listeners. initData starts four coroutines in
 * lifecycleScope: three of them collect flows, and one syncs messages a single time. Each
 * coroutine does its data work on IO and switches to Main before touching views. The latest update
 * result is cached in appUpdateResult, and the update bar hands it to an externally set
 * appUpdateListener. shareApp copies the installed APK on IO, then passes a file Uri to a
 * caller-supplied callback on Main.
 */
package com.melmevan.cloudphone.ui.activity.home

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.app.TitleBarFragment
import com.melmevan.cloudphone.base.dialog.CommentDialog
import com.melmevan.cloudphone.base.http.glide.GlideApp
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.utils.FilePath
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.preference.AppPreference
import com.melmevan.cloudphone.repository.AppRepository
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.http.AppResult
import com.melmevan.cloudphone.repository.http.MessageFetchApi
import com.melmevan.cloudphone.ui.activity.charge.ChargeActivity
import com.melmevan.cloudphone.ui.activity.cloud.CloudPhoneOperateActivity
import com.melmevan.cloudphone.ui.activity.cloud.CloudPhoneSettingActivity
import com.melmevan.cloudphone.ui.activity.login.LoginActivity
import com.melmevan.cloudphone.ui.activity.mine.AboutActivity
import com.melmevan.cloudphone.ui.activity.mine.GroupManageActivity
import com.melmevan.cloudphone.ui.activity.mine.OrderActivity
import com.melmevan.cloudphone.ui.activity.mine.SystemMessageActivity
import com.melmevan.cloudphone.ui.activity.mine.UserActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.viewbinding.ViewBinding

class MineFragment : TitleBarFragment<AppActivity<ViewBinding>>() {

    companion object {

        @JvmStatic
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Each view lookup is lazy and nullable. The first result, including null, is kept for the
     * fragment's lifetime, which is why later uses go through ?. safe calls.
     */
    private val headerImage by lazy<ImageView?> {
        findViewById(R.id.iv_header)
    }
    private val nameTv by lazy<TextView?> {
        findViewById(R.id.tv_name)
    }
    private val notificationTv by lazy<TextView?> {
        findViewById(R.id.tv_notify_num)
    }


    private val tvDeviceNum by lazy<TextView?> {
        findViewById(R.id.tv_device_num)
    }
    private val tvAppVersion by lazy<TextView?> {
        findViewById(R.id.tv_app_version)
    }
    private val tvAppUpdate by lazy<TextView?> {
        findViewById(R.id.tv_app_update)
    }
    private val clDevice by lazy<View?> {
        findViewById(R.id.cl_device)
    }

    /**
     * Holds the latest value from AppRepository.appUpdateFlow and is written only on Main. Null
     * means there is no update, and tapping the update bar then does nothing.
     */
    var appUpdateResult: AppResult? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * The login-gated entries check CurrentUser.isLogin() when tapped rather than when the
     * listener is set, so they follow later login or logout.
     */
    override fun initView() {
        findViewById<View?>(R.id.ll_group)?.setOnClickListener {
            if (CurrentUser.isLogin()) {
                startActivity(GroupManageActivity::class.java)
            } else {
                ToastUtils.showShort(R.string.common_unlogin)
            }
        }

        findViewById<View?>(R.id.tv_store)?.setOnClickListener {
            startActivity(ChargeActivity::class.java)
        }
        findViewById<View?>(R.id.ll_restart)?.setOnClickListener {
            if (CurrentUser.isLogin()) {
                CloudPhoneOperateActivity.toCloudPhoneOperateActivity(requireContext(), CloudPhoneOperateActivity.FUNC_RESTART)
            } else {
                ToastUtils.showShort(R.string.common_unlogin)
            }
        }
        findViewById<View?>(R.id.ll_restore)?.setOnClickListener {
            if (CurrentUser.isLogin()) {
                CloudPhoneOperateActivity.toCloudPhoneOperateActivity(requireContext(), CloudPhoneOperateActivity.FUNC_RESTORE)
            } else {
                ToastUtils.showShort(R.string.common_unlogin)
            }
        }
        findViewById<View?>(R.id.ll_setting)?.setOnClickListener {
            startActivity(CloudPhoneSettingActivity::class.java)
        }
        // The listener passed here only shows a thank-you toast when a comment is given.
        findViewById<View?>(R.id.bar_comment)?.setOnClickListener {
            CommentDialog.Builder(requireContext())
                .setCommentListener {
                    ToastUtils.showShort("感谢反馈")
                }
                .show()
        }
        // Forwards only when both a cached update result and a listener are present; otherwise the
        // tap is ignored.
        findViewById<View?>(R.id.bar_update)?.setOnClickListener {
            appUpdateResult?.let {
                appUpdateListener?.appUpdate(it)
            }
        }
        findViewById<View?>(R.id.bar_share)?.setOnClickListener {
            // Passes the app's own package name. The callback receives the copied APK's Uri and
            // wraps it in an ACTION_SEND intent shown through a chooser.
            shareApp(requireContext().packageName) {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(Intent.EXTRA_STREAM, it)
                    type = "application/apk"
                }
                startActivity(Intent.createChooser(intent, "分享"))
            }
        }
        findViewById<View?>(R.id.bar_about)?.setOnClickListener {
            startActivity(AboutActivity::class.java)
        }
        findViewById<View?>(R.id.iv_notify)?.setOnClickListener {
            startActivity(SystemMessageActivity::class.java)
        }
        clDevice?.setOnClickListener {
            startActivity(OrderActivity::class.java)
        }
    }

    override fun initData() {
        // Collection runs until lifecycleScope is cancelled. Each emission is used only as a
        // signal, and CurrentUser.user is re-read on Main before the header is refreshed.
        lifecycleScope.launch(Dispatchers.IO) {
            CurrentUser.userUpdateFlow.collect {
                withContext(Dispatchers.Main) {
                    val user = CurrentUser.user
                    // The click targets are replaced on every emission, so tapping the name or
                    // avatar opens the profile when logged in and the login screen otherwise.
                    if (user != null) {
                        nameTv?.text = user.nickname
                        // headerImage!! throws if iv_header is absent from the layout.
                        // MultiTransformation applies CenterCrop before CircleCrop, producing a
                        // round, filled avatar.
                        GlideApp.with(this@MineFragment)
                            .load(user.avatar)
                            .error(R.drawable.app_icon_large_circle)
                            .placeholder(R.drawable.app_icon_large_circle)
                            .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                            .into(headerImage!!)
                        nameTv?.setOnClickListener {
                            startActivity(UserActivity::class.java)
                        }
                        headerImage?.setOnClickListener {
                            startActivity(UserActivity::class.java)
                        }
                    } else {
                        nameTv?.setText(R.string.login_unlogin)
                        GlideApp.with(this@MineFragment)
                            .load(R.drawable.default_header)
                            .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                            .into(headerImage!!)
                        nameTv?.setOnClickListener {
                            LoginActivity.start(requireContext(), false)
                        }
                        headerImage?.setOnClickListener {
                            LoginActivity.start(requireContext(), false)
                        }
                    }
                }
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // The version label is rewritten on each emission. A null result hides the update
            // badge and any non-null result shows it, keeping the badge and the cached
            // appUpdateResult in step.
            AppRepository.appUpdateFlow.collect {
                withContext(Dispatchers.Main) {
                    appUpdateResult = it
                    tvAppVersion?.text = "v${AppUtils.getAppVersionName()}"
                    if (it == null) {
                        tvAppUpdate?.visibility = View.GONE
                    } else {
                        tvAppUpdate?.visibility = View.VISIBLE
                    }
                }
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Sync is incremental from the newest stored message time. With no rows, or a max
                // of 0, startTime falls back to the install time; with a stored max such as 1700,
                // the request starts at 1700.
                val maxMessageTime = DatabaseProvider.messageDao.getMaxMessageTime() ?: 0L
                // Without any stored message, fetch everything since installation
                val startTime = if (maxMessageTime <= 0) AppPreference.getAppInstalledTime()
                else maxMessageTime
                val fetchResult = EasyHttp.post(this@MineFragment)
                    .api(MessageFetchApi(startTime))
                    .execute(object :
                        ResponseClass<HttpData<MessageFetchApi.Bean>>() {})
                val bean = fetchResult.data
                // Messages are converted to local time and stored only when the request succeeds
                // and the body is non-null. Any exception is printed and falls through, so the
                // unread count below still comes from whatever is already in the database.
                if (fetchResult.isRequestSucceed && bean != null) {
                    val messages = bean.list
                    messages.forEach {
                        it.transformLocalTime()
                    }
                    DatabaseProvider.messageDao.insertMessages(messages)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Counted after the sync attempt, so newly inserted messages are included. A positive
            // count is shown as a number; zero or less hides the badge.
            val unreadMsg = DatabaseProvider.messageDao.getUnreadMessageCount()
            withContext(Dispatchers.Main) {
                if (unreadMsg > 0) {
                    notificationTv?.text = "$unreadMsg"
                } else {
                    notificationTv?.visibility = View.GONE
                }
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // The user id is read once when the coroutine starts, and an empty string is used when
            // there is no id. The label then updates with the list size on every database
            // emission.
            DatabaseProvider.cloudPhoneDao.observePhoneByUid(CurrentUser.currentUserId() ?: "")
                .collect {
                    withContext(Dispatchers.Main) {
                        tvDeviceNum?.text = getString(R.string.mine_my_device_num, it.size)
                    }
                }
        }

    }

    /**
     * An empty package name fails at once with a toast. Otherwise all file work runs on IO, and
     * every failure path ends in the same failure toast.
     */
    fun shareApp(pkgName: String, startShare: (Uri) -> Unit) {
        if (TextUtils.isEmpty(pkgName)) {
            ToastUtils.showShort("分享apk失败")
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val file = File(AppUtils.getAppPath(pkgName))
                if (file.exists()) {
                    FilePath.tmpApkFile()?.let {
                        // The copy is placed in the temp directory and named after the app's
                        // display name, so an app called Demo yields Demo.apk. deleteOnExit only
                        // schedules removal for when the JVM exits.
                        val copyFile = File(it, "${AppUtils.getAppName(pkgName)}.apk")
                        copyFile.deleteOnExit()
                        FileUtils.copy(file, copyFile)
                        // Uri conversion and the callback run on Main because the callback starts
                        // an activity.
                        withContext(Dispatchers.Main) {
                            val uri = UriUtils.file2Uri(copyFile)
                            startShare(uri)
                        }
                    } ?: run {
                        ToastUtils.showShort("分享apk失败")
                    }
                } else {
                    ToastUtils.showShort("分享apk失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("分享apk失败")
            }

        }
    }

    /**
     * Returns false for the status-bar hook inherited from TitleBarFragment.
     */
    override fun isStatusBarEnabled(): Boolean {
        return false
    }


    /**
     * Assigned from outside this class. While it is null, taps on the update bar have no effect
     * even when an update result is cached.
     */
    var appUpdateListener: AppUpdateListener? = null

}
