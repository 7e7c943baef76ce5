/*
 * Shows the launch screen, then sends the user on to either the guide or the home screen. On the
 * first launch it records the install time. Until the privacy dialog has been accepted, SDK setup
 * and user loading wait for the confirm button, and cancelling closes the screen. `initialize`
 * runs on the IO dispatcher: it restores the stored user and refreshes their data from the server.
 * It then waits, switches to the main thread and calls `toNext`, which finishes this activity.
 */
package com.melmevan.cloudphone.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.melmevan.cloudphone.AppApplication
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.config.AppTag
import com.melmevan.cloudphone.base.dialog.PrivacyDialog
import com.melmevan.cloudphone.base.exception.TokenException
import com.melmevan.cloudphone.base.http.glide.GlideApp
import com.melmevan.cloudphone.databinding.ActivitySplashBinding
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.preference.AppPreference
import com.melmevan.cloudphone.repository.CloudPhoneRepository
import com.melmevan.cloudphone.repository.UserRepository
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.ui.activity.guide.GuideActivity
import com.melmevan.cloudphone.ui.activity.home.HomeActivity
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.open.baselib.BaseDialog
import jonathanfinerty.once.Once
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : AppActivity<ActivitySplashBinding>() {

    override fun initBindingView(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 加载应用包图标
        GlideApp.with(this)
            .load(R.drawable.app_large_icon)
            .transform(RoundedCorners(SizeUtils.dp2px(12f)))
            .into(getViews()!!.ivIcon)
    }

    override fun initData() {
        // The time is written before the tag is marked, so later launches keep the first recorded
        // value.
        if (!Once.beenDone(AppTag.APP_INSTALLED_TIME)) {
            AppPreference.setAppInstalledTime(System.currentTimeMillis())
            Once.markDone(AppTag.APP_INSTALLED_TIME)
        }
        // Neither `onConfirm` nor `onCancel` runs until the user taps a button, so `initialize`
        // never runs while the dialog is still open.
        if (!Once.beenDone(AppTag.PRIVACY)) {
            // 同意隐私协议
            PrivacyDialog.Builder(this)
                .setTitle(R.string.common_privacy_title)
                .setMessage("\u6b22\u8fce\u4f7f\u7528\u866b\u866b\u4e91\u624b\u673a\uff1a\n\u866b\u866b\u4e91\u624b\u673a\u975e\u5e38\u6ce8\u91cd\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u4ee5\u53ca\u9690\u79c1\u4fdd\u62a4\u3002\u6211\u4eec\u5c06\u6309\u7167\u6cd5\u5f8b\u89c4\u8303\u8981\u6c42\uff0c\u91c7\u53d6\u4e25\u683c\u7684\u5b89\u5168\u4fdd\u62a4\u63aa\u65bd\uff0c\u5c3d\u5168\u529b\u4fdd\u62a4\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u5b89\u5168\u3002\u4e3a\u4e86\u66f4\u597d\u5730\u4fdd\u969c\u60a8\u7684\u6743\u76ca\uff0c\u8bf7\u60a8\u5728\u4f7f\u7528\u672c\u4ea7\u54c1\u4e4b\u524d\u5145\u5206\u9605\u8bfb\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b\uff0c\u540c\u610f\u5e76\u52fe\u9009\u540e\u7ee7\u7eed\u64cd\u4f5c\u3002")
                .setCanceledOnTouchOutside(false)
                .setListener(object : PrivacyDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        // Marking the tag only on confirm means a cancelled dialog shows again on
                        // the next launch.
                        Once.markDone(AppTag.PRIVACY)
                        // This class calls `initSdk` only on this path, which is the first
                        // acceptance.
                        AppApplication.initSdk(getApplication())
                        initialize()
                    }

                    override fun onCancel(dialog: BaseDialog) {
                        finish()
                    }
                })
                .show()
        } else {
            initialize()
        }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR)
    }

    override fun initActivity() {
        // 如果当前 Activity 不是任务的根 Activity
        if (!isTaskRoot) {
            val intent = intent

            if (intent != null) {
                val action = intent.action

                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }

        super.initActivity()
    }

    /**
     * The empty body swallows the back press, so the user cannot leave during the delay.
     */
    override fun onBackPressed() {
        // 防止回退
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun initialize() {
        // 初始化应用, 获取当前用户数据
        lifecycleScope.launch(Dispatchers.IO) {
            val currentUserId = CurrentUser.currentUserId()
            if (currentUserId.isNullOrEmpty()) {
                CurrentUser.initCurrentUser(null)
            } else {
                val user = DatabaseProvider.userDao.getUserByUid(currentUserId)
                CurrentUser.initCurrentUser(user)
                // The server refresh happens only when a local record exists for the stored id.
                if (user != null) {
                    try {
                        UserRepository.fetchUserInfo(this@SplashActivity)
                        CloudPhoneRepository.fetchGroupAndSave(currentUserId, this@SplashActivity, true)
                    } catch (e: Throwable) {
                        if (e is TokenException) {
                            CurrentUser.initCurrentUser(null)
                        }
                        e.printStackTrace()
                    }
                }
            }
            // The delay starts after loading finishes, so the total wait is the loading time plus
            // 1500 ms.
            delay(1500)
            // Starting activities and finishing must happen on the main thread.
            withContext(Dispatchers.Main) {
                toNext()
            }
        }
    }

    private fun toNext() {
        // 如果没有引导过，就跳到引导页
        if (!Once.beenDone(AppTag.GUIDE)) {
            startActivity(GuideActivity::class.java)
        } else {
            HomeActivity.start(this)
        }
        // Finishing removes the splash screen, so back from the next screen does not return to it.
        finish()
    }

}
