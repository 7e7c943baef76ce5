/*
 * Runs a remote-control screen for one cloud phone. It reads a Phone from the launching intent and
 * asks the backend for a remote URL. It hands that URL to RemoteSdk, whose signal connection then
 * starts the video stream shown in remoteView. Listener callbacks turn SDK status changes into
 * toasts, follow the stream's rotation and copy remote clipboard text locally, while buttons and
 * dialogs send key events, resolution changes and device operations. mTokenInfo holds
 * direct-access credentials that are fetched only when not valid and then shared by screenshots
 * and the bottom-navigation shell command; backActivity returns a snapshot flag and onDestroy
 * tears the SDK down.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.dialog.RVBlackBottomDialog
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.utils.AndroidVersionUtils
import com.melmevan.cloudphone.base.widget.VerticalMarginItemDecoration
import com.melmevan.cloudphone.databinding.ActivityControllerBinding
import com.melmevan.cloudphone.preference.AppPreference
import com.melmevan.cloudphone.repository.CloudPhoneRepository
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.entity.PhoneWithGroup
import com.melmevan.cloudphone.repository.http.alvedex.BaseDirectPhoneResponseData
import com.melmevan.cloudphone.repository.http.alvedex.GetPhoneSnapshotApi
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperatorApi
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperatorParams
import com.melmevan.cloudphone.repository.http.alvedex.PhoneRemoteUrlApi
import com.melmevan.cloudphone.repository.http.alvedex.PhoneRemoteUrlParams
import com.melmevan.cloudphone.repository.http.alvedex.SendShellToPhoneApi
import com.melmevan.cloudphone.ui.activity.cloud.alvedex.utils.SpUtils
import com.melmevan.cloudphone.ui.activity.home.DirectTokenInfo
import com.melmevan.cloudphone.ui.activity.home.HelpActivity
import com.melmevan.cloudphone.ui.adapter.dialog.DensityTypeDialogAdapter
import com.melmevan.cloudphone.ui.dialog.ControlDialog
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.alvedex.remotesdk.RemoteSdk
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ControllerActivity : AppActivity<ActivityControllerBinding>() {

    /**
     * Set once in initData from the "phone" extra; most later code dereferences it with !!, so it
     * has to be present.
     */
    private var phone: Phone? = null
    /**
     * Returned to the caller as the "snapshot" extra by backActivity; set to true whenever
     * showBottomNavi or getPhoneSnapShot finds the token info not valid and requests new
     * credentials, whether or not that request succeeds.
     */
    private var hasSnapshot: Boolean = false
    /**
     * Created in initView; onResume, initData and onDestroy all use it, so initView has to have
     * run before them.
     */
    private lateinit var remoteSdk: RemoteSdk
    /**
     * Loaded from the local database in initData; until that finishes the control dialog opens
     * without phone info.
     */
    private var phoneWithGroup: PhoneWithGroup? = null
    /**
     * Assigned inside the initData coroutine with a list holding only the current phone; its info
     * and fetchTime are refreshed in place and shared by showBottomNavi and getPhoneSnapShot.
     */
    private lateinit var mTokenInfo: DirectTokenInfo
    /**
     * Last status seen by onSignalConnStatus, used so a repeated DISCONNECTED toasts once; null
     * before the first callback.
     */
    private var signalStatus: RemoteSdk.ConnStatus? = null

    override fun initBindingView(): ActivityControllerBinding {
        return ActivityControllerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        remoteSdk = RemoteSdk(application)
        remoteSdk.init()
        remoteSdk.setRemoteSdkListener(object : RemoteSdk.RemoteSdkListener {
            override fun onSignalConnStatus(
                status: RemoteSdk.ConnStatus,
                errorCode: String?,
                msg: String?
            ) {
                Log.e("ControllerActivity", "onWebsocketConnStatus: $status msg: $msg")
                when (status) {
                    // A working signal link is what starts the video stream; initData only opens
                    // the signal connection.
                    RemoteSdk.ConnStatus.CONNECTED -> {
                        remoteSdk.connectVideo()
                    }

                    RemoteSdk.ConnStatus.DISCONNECTED -> {
                        // The reason (a refused session, a lost link) is shown once, not again
                        // for the socket closing after it.
                        if (signalStatus != status) {
                            ToastUtils.showShort("连接断开: $errorCode ${getErrMsg(errorCode)}")
                        }
                        // Video and camera links are dropped together with the signal, whatever
                        // the error code.
                        remoteSdk.disconnectVideo()
                        remoteSdk.disconnectCamera()
                    }

                    else -> {}
                }
                // Stored after the when so the DISCONNECTED check compares against the previous
                // status, not the current one.
                signalStatus = status
            }

            override fun onVideoConnStatusChange(
                status: RemoteSdk.ConnStatus,
                errorCode: String?,
                msg: String?
            ) {
                when (status) {
                    RemoteSdk.ConnStatus.CONNECTING -> {
                        ToastUtils.showShort("连接中")
                    }

                    RemoteSdk.ConnStatus.CONNECTED -> {
                        ToastUtils.showShort("连接成功")
                    }

                    RemoteSdk.ConnStatus.DISCONNECTED -> {
                        // Unlike the signal callback, every video disconnect toasts, including
                        // repeats.
                        ToastUtils.showShort("连接断开: $errorCode ${getErrMsg(errorCode)}")
                    }

                    else -> {}
                }
            }

            override fun onVideoOrientationChange(
                orientation: RemoteSdk.OrientationEnum,
                videoWidth: Int,
                videoHeight: Int
            ) {
                //视频流发生旋转改变
                if (orientation === RemoteSdk.OrientationEnum.VERTICAL) {
                    // Any orientation other than VERTICAL locks the activity to landscape.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            override fun onCopy(content: String) {
                // Text copied on the remote phone lands in the local clipboard; onResume sends
                // clipboard text the other way.
                ClipboardUtils.copyText(content)
            }

            override fun onCameraAudioConnStatusChange(
                status: RemoteSdk.ConnStatus,
                code: String?,
                msg: String?
            ) {

            }
        })
        // getViews() is forced non-null here, while later calls use safe calls.
        remoteSdk.setRemoteView(getViews()!!.remoteView)
        // Starting quality; showControlDialog displays it and showDensityDialog changes it.
        remoteSdk.resolution = RemoteSdk.ResolutionEnum.P720
        getViews()?.moreBtn?.setOnClickListener {
            showControlDialog()
        }
        getViews()?.ivBack?.setOnClickListener {
            // The navigation buttons send click key events to the remote phone instead of acting
            // locally.
            remoteSdk.sendClickKeyEvent(KeyEvent.KEYCODE_BACK)
        }
        getViews()?.ivTask?.setOnClickListener {
            remoteSdk.sendClickKeyEvent(KeyEvent.KEYCODE_APP_SWITCH)
        }
        getViews()?.ivHome?.setOnClickListener {
            remoteSdk.sendClickKeyEvent(KeyEvent.KEYCODE_HOME)
        }
        getViews()?.backBtn?.setOnClickListener {
            // The toolbar button and the system back callback below both go through backActivity,
            // so either way the snapshot result is set.
            backActivity()
        }

        onBackPressedDispatcher.addCallback(this) {
            backActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.e("You copr text ${ClipboardUtils.getText()}")
        // Half a second after each resume, including returns from the activities opened by the
        // control dialog, the local clipboard text is pasted into the remote phone; an empty
        // clipboard sends an empty string.
        postDelayed({
            val text = ClipboardUtils.getText()
            val pasteText = text?.toString() ?: ""
            remoteSdk.sendPaste(pasteText)
        }, 500)
    }

    override fun initData() {
        // When isT() is true the typed getParcelableExtra overload is used; otherwise the
        // deprecated untyped one.
        phone = if (AndroidVersionUtils.isT()) {
            intent.getParcelableExtra(
                "phone", Phone::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("phone")
        }
        // Database and network calls run on IO; a missing "phone" extra makes phone!! throw inside
        // this coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            phoneWithGroup =
                DatabaseProvider.cloudPhoneDao.getPhoneWithGroup(phone!!.id)
            // Only this phone goes into the token info, so phones[0] in later credential refreshes
            // is always it.
            mTokenInfo = DirectTokenInfo(listOf(phone!!))
            // Any exception from the request turns into null and is handled as a failure below.
            val remoteUrlData = try {
                EasyHttp.post(this@ControllerActivity).api(
                    PhoneRemoteUrlApi(
                        PhoneRemoteUrlParams(
                            Region = phone!!.cloudRegionId,
                            Id = phone!!.cloudId
                        )
                    )
                ).execute(
                    object : ResponseClass<HttpData<PhoneRemoteUrlApi.Bean>>() {})
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // SDK calls and toasts run on Main.
            withContext(Dispatchers.Main) {
                if (remoteUrlData != null && remoteUrlData.isRequestSucceed) {
                    val url = remoteUrlData.data!!.url
                    // The URL is also saved as SpUtils' mobileUrl before connecting.
                    SpUtils.inst(applicationContext).mobileUrl = url
                    // Opens the signal link; its CONNECTED callback then calls connectVideo.
                    remoteSdk.connectSignal(url)
                    // showBottomNavi makes blocking requests, so it is moved back to IO while this
                    // Main block waits for it.
                    withContext(Dispatchers.IO) {
                        showBottomNavi(AppPreference.getCloudPhoneBottomButton())
                    }
                } else {
                    // On failure the server message is toasted (null if the request threw) and the
                    // screen closes after 1200 ms through backActivity.
                    ToastUtils.showShort(remoteUrlData?.message)
                    postDelayed({
                        backActivity()
                    }, 1200)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Signal and SDK are shut down before the view is released, following the order of the
        // SDK's own comments.
        remoteSdk.disconnectSignal() //断开信令链
        remoteSdk.deInit()
        getViews()?.remoteView?.release() //释放资源，结束前调用
    }

    private fun backActivity() {
        // The caller receives hasSnapshot under the "snapshot" key with RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("snapshot", hasSnapshot)
        })
        finish()
    }

    private fun getErrMsg(code: String?): String {
        // Maps a disconnect error code to a fixed message; null or unlisted codes fall through to
        // the unknown-error text.
        return if (code == "1001") "会话过期"
        else if (code == "1306") "连接太频繁，5秒后再试"
        else if (code == "1001") "连接太频繁，5秒后再试"
        else if (code == "10003") "连接超时"
        else if (code == "10001") "视频流断开"
        else if (code == "10004") "Websocket断开"
        else if (code == "10006") "URL格式不合法" else "未知错误"
    }

    private fun showControlDialog() {
        val holder = getViews()?.remoteView?.holder
        val builder = ControlDialog.Builder(this)
            .addControlListener {
                // Shadows the field so the branches get a non-null phone; if none was loaded,
                // every selection is ignored.
                val phone = phone ?: return@addControlListener
                // Item indices from ControlDialog lead to install, uninstall, file management,
                // restart, background cleaning, shake, screenshot and help, in that order from 0
                // to 7.
                when (it) {
                    0 -> {
                        AppInstallActivity.toAppInstallActivity(this@ControllerActivity, phone)
                    }

                    1 -> {
                        startActivity(AppUninstallActivity::class.java)
                    }

                    2 -> {
                        FileManageActivity.toFileManageActivity(this@ControllerActivity, phone)
                    }

                    3 -> {
                        this.phone?.let {
                            CloudPhoneRepository.restartPhone(
                                lifecycleScope, this@ControllerActivity,
                                this@ControllerActivity, arrayListOf(it)
                            ) {
                                // After the restart callback the activity closes after 1000 ms
                                // with finish, so backActivity's result is not set on this path.
                                postDelayed({
                                    finish()
                                }, 1000)
                            }
                        }
                    }

                    4 -> {
                        remoteSdk.cleanApp(true)
                        // The success toast shows right after the call, without waiting for any
                        // result from the SDK.
                        ToastUtils.showShort("清理后台成功")
                    }

                    5 -> {
                        remoteSdk.shake()
                        ToastUtils.showShort("摇一摇成功")
                    }

                    6 -> {
                        // The image string returned by getPhoneSnapShot is passed on to
                        // ScreenShotActivity with the current phone.
                        getPhoneSnapShot {
                            ScreenShotActivity.toScreenShotActivity(
                                this@ControllerActivity,
                                this@ControllerActivity.phone!!, it
                            )
                        }
                    }

                    7 -> {
                        startActivity(HelpActivity::class.java)
                    }
                }
            }
            .setVoiceListener {
                // true from the voice listener sends volume up, false sends volume down.
                remoteSdk.sendClickKeyEvent(
                    if (it) {
                        KeyEvent.KEYCODE_VOLUME_UP
                    } else {
                        KeyEvent.KEYCODE_VOLUME_DOWN
                    }
                )
            }
        phoneWithGroup?.let { builder.setPhoneInfo(it) }
        // The dialog shows the current resolution; tapping density closes it and opens
        // showDensityDialog.
        builder.setDensity(remoteSdk.resolution)
        builder.setDensityListener {
            builder.dismiss()
            showDensityDialog()
        }
        builder.show()
    }

    /**
     * Shows a wait dialog, refreshes direct credentials if mTokenInfo is not valid, then requests
     * the snapshot for this phone with those credentials and calls back with snapshot.img on Main.
     * Every failure path dismisses the dialog and shows the same failure toast.
     */
    private fun getPhoneSnapShot(callback: (String) -> Unit) {
        val loadingDialog = WaitDialog.Builder(this)
            .setMessage(R.string.cp_phone_snapshoting)
        loadingDialog.show()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val tokenInfo = mTokenInfo
                // Credentials are reused until isValid reports otherwise; a refresh asks for the
                // phones whose status is true, in the first phone's region, so a phone with status
                // false sends an empty id list.
                if (!tokenInfo.isValid()) {
                    hasSnapshot = true
                    val dirInfoData =
                        EasyHttp.post(this@ControllerActivity).api(
                            (PhoneOperatorApi(
                                PhoneOperatorParams(
                                    Region = tokenInfo.phones[0].cloudRegionId,
                                    tokenInfo.phones.filter { it.status }.map { it.cloudId }
                                )
                            ))
                        ).execute(
                            object : ResponseClass<HttpData<PhoneOperatorApi.Bean>>() {})
                    if (!dirInfoData.isRequestSucceed) {
                        withContext(Dispatchers.Main) {
                            loadingDialog.dismiss()
                            ToastUtils.showShort("获取截屏失败")
                        }
                        return@launch
                    }
                    // Saving the result and fetch time on the shared object lets later snapshots
                    // and showBottomNavi reuse it.
                    tokenInfo.info = dirInfoData.data
                    tokenInfo.fetchTime = System.currentTimeMillis()
                }
                // With no info this throws into the catch below; the same catch also handles
                // mTokenInfo not yet assigned by initData.
                val info = tokenInfo.info ?: throw IllegalStateException("no phone token info")
                val snapshotData = EasyHttp.post(this@ControllerActivity)
                    .api(
                        GetPhoneSnapshotApi(
                            info.apiUrl,
                            info.signature,
                            info.rToken,
                            phone!!.cloudId
                        )
                    ).execute(
                        object :
                            ResponseClass<BaseDirectPhoneResponseData<GetPhoneSnapshotApi.Bean>>() {}
                    )
                val snapshot = snapshotData.data
                // Both the success flag and non-null data are needed before the callback runs.
                if (snapshotData.isRequestSuccess && snapshot != null) {
                    withContext(Dispatchers.Main) {
                        loadingDialog.dismiss()
                        callback(snapshot.img)
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    loadingDialog.dismiss()
                    ToastUtils.showShort("获取截屏失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    loadingDialog.dismiss()
                    ToastUtils.showShort("获取截屏失败")
                }
            }
        }
    }

    /**
     * Follows the same refresh steps as getPhoneSnapShot, but a failed refresh is not reported:
     * without info the shell command is skipped, and exceptions are only printed.
     */
    private suspend fun showBottomNavi(show: Boolean) {
        try {
            if (!mTokenInfo.isValid()) {
                hasSnapshot = true
                val dirInfoData =
                    EasyHttp.post(this@ControllerActivity).api(
                        (PhoneOperatorApi(
                            PhoneOperatorParams(
                                Region = mTokenInfo.phones[0].cloudRegionId,
                                mTokenInfo.phones.filter { it.status }.map { it.cloudId }
                            )
                        ))
                    ).execute(
                        object : ResponseClass<HttpData<PhoneOperatorApi.Bean>>() {})
                if (dirInfoData.isRequestSucceed) {
                    mTokenInfo.info = dirInfoData.data
                    mTokenInfo.fetchTime = System.currentTimeMillis()
                }
            }
            mTokenInfo.info?.let { info ->
                EasyHttp.post(this@ControllerActivity)
                    .api(
                        SendShellToPhoneApi(
                            info.apiUrl,
                            info.signature,
                            info.rToken,
                            phone!!.cloudId,
                            Cmd = if (show) "api sdk/UTIL/BOTTOM_NAVIGATION?enable=true"
                            else "api sdk/UTIL/BOTTOM_NAVIGATION?enable=false",
                        )
                    ).execute(
                        object :
                            ResponseClass<BaseDirectPhoneResponseData<SendShellToPhoneApi.Bean>>() {}
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Lists three quality choices; position 0 sets P360, 1 sets P480 and any other position sets
     * P720, so the third item restores the value set in initView.
     */
    private fun showDensityDialog() {
        RVBlackBottomDialog(this, ViewGroup.LayoutParams.WRAP_CONTENT).run {
            val adapter = DensityTypeDialogAdapter()
            adapter.setList(arrayListOf("模糊", "高清", "超清"))
            recyclerView.adapter = adapter
            recyclerView.layoutManager =
                LinearLayoutManager(this@ControllerActivity, RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(
                VerticalMarginItemDecoration(
                    SizeUtils.dp2px(8f)
                )
            )
            adapter.setOnItemClickListener { _, _, position ->
                when (position) {
                    0 -> {
                        remoteSdk.resolution = RemoteSdk.ResolutionEnum.P360
                    }

                    1 -> {
                        remoteSdk.resolution = RemoteSdk.ResolutionEnum.P480
                    }

                    else -> {
                        remoteSdk.resolution = RemoteSdk.ResolutionEnum.P720
                    }
                }
                // The sheet closes after any choice.
                dismiss()
            }
            show()
        }
    }


    companion object {
        /**
         * Builds, but does not start, an intent carrying the phone under the "phone" key that
         * initData reads.
         */
        fun toController(context: Context, phone: Phone): Intent {
            val intent = Intent(context, ControllerActivity::class.java)
            intent.putExtra("phone", phone)
            return intent
        }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        // 隐藏状态栏
        return ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
    }
}
