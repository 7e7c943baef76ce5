/*
 * Base activity that adds a shared loading dialog, immersive status bar setup, title bar wiring,
 * slide transitions and default HTTP callbacks on top of BaseActivity. Requests drive the dialog
 * through the listener methods: onHttpStart calls showDialog and onHttpEnd calls hideDialog. A
 * counter stops one finished request from hiding the dialog while another request is still
 * running. initLayout finds the title bar, points its click callbacks at this activity and applies
 * the cached ImmersionBar config.
 */
package com.melmevan.cloudphone.base.app

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.action.CommonTitleBarAction
import com.melmevan.cloudphone.base.action.ToastAction
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.widget.CommonTitleBar
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.listener.OnHttpListener
import com.open.baselib.BaseActivity
import com.open.baselib.BaseDialog
import okhttp3.Call

/**
 * App Activity categories
 */
abstract class AppActivity<T : ViewBinding> : BaseActivity<T>(), ToastAction,
    CommonTitleBarAction, OnHttpListener<Any> {

    /**
     * Progress bar dialog box
     */
    private var dialog: BaseDialog? = null
    /**
     * Counts showDialog calls not yet matched by hideDialog; the dialog stays up while the count
     * is above zero.
     */
    private var dialogCount = 0

    @JvmField protected var titleBar: CommonTitleBar? = null

    private var immersionBar: ImmersionBar? = null

    open val isShowDialog: Boolean
        /**
         * Has the progress bar pop-up window been displayed
         */
        get() = dialog?.isShowing ?: false

    /**
     * Displays the ProgressDialog
     */
    open fun showDialog() {
        if (isFinishing || isDestroyed) return
        // The call is counted at once but the dialog appears only after 300 ms, so a short request
        // never flashes it: show at 0 ms makes the count 1, hide at 100 ms makes it 0, and the
        // delayed block then returns without showing.
        dialogCount++
        postDelayed({
            if (dialogCount <= 0 || isFinishing || isDestroyed) {
                return@postDelayed
            }

            // Built once with this activity and reused for later requests; it cannot be cancelled
            // by the user, so only hideDialog or onDestroy removes it.
            if (dialog == null) {
                dialog = WaitDialog.Builder(this)
                    .setCancelable(false)
                    .create()
            }
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
        }, 300)
    }

    /**
     * Hides the ProgressDialog
     */
    open fun hideDialog() {
        if (isFinishing || isDestroyed) return
        // Extra hide calls stop at zero, so a stray hideDialog cannot cancel out the next
        // showDialog.
        if (dialogCount > 0) {
            dialogCount--
        }
        // Dismisses only when the last open request has ended; with two overlapping requests, the
        // first hide leaves the dialog up.
        if (dialogCount == 0) {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    protected open fun isStatusBarEnabled(): Boolean {
        return true
    }

    /**
     * Is the status bar font dark
     */
    open val isStatusBarDarkFont: Boolean
        get() = true

    override fun initLayout() {
        super.initLayout()
        val titleBar = getTitleBar()
        // Sends the bar's click callbacks to this activity, so the left icon goes back through
        // leftIconClick unless a subclass overrides it.
        titleBar?.titleListener = this
        titleBar?.leftIcon?.setImageResource(R.drawable.arrows_left_ic)
        if (isStatusBarEnabled()) {
            // 初始化沉浸式状态栏
            getStatusBarConfig().init()

            // 设置标题栏沉浸
            if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar)
            }
        }
    }

    /**
     * 获取状态栏沉浸配置，首次调用时创建
     */
    open fun getStatusBarConfig(): ImmersionBar {
        // Built on the first call and cached, so later callers get the same config object that
        // initLayout initialised.
        var immersionBar: ImmersionBar? = immersionBar
        if (immersionBar == null) {
            immersionBar = createStatusBarConfig()
            this.immersionBar = immersionBar
        }
        return immersionBar!!
    }

    protected open fun createStatusBarConfig(): ImmersionBar {
        // Subclasses may override this; isStatusBarDarkFont is read only when the config is first
        // built.
        return ImmersionBar.with(this) // 默认状态栏字体颜色为黑色
            .statusBarDarkFont(isStatusBarDarkFont)
            .navigationBarColor(com.open.baselib.R.color.white)
            .autoDarkModeEnable(true, 0.2f)
    }

    override fun getTitleBar(): CommonTitleBar? {
        // Only a found bar is cached; when the layout has none, this returns null and searches the
        // tree again on the next call.
        if (titleBar == null) {
            titleBar = obtainTitleBar(contentView)
        }
        return titleBar
    }

    override fun leftIconClick() {
        // Goes through the dispatcher, so registered back callbacks receive the press before the
        // default back handling.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        // Launches through this path slide in from the right; finish below uses the matching left
        // animations for the return.
        overridePendingTransition(R.anim.right_in_activity, R.anim.right_out_activity)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.left_in_activity, R.anim.left_out_activity)
    }

    override fun onHttpStart(call: Call) {
        showDialog()
    }

    override fun onHttpSuccess(result: Any?) {
        // Only HttpData results show their message; other result types produce no toast.
        if (result is HttpData<*>) {
            toast(result.message)
        }
    }

    override fun onHttpFail(e: Throwable) {
        // Shows the exception message; a null message is passed to ToastUtils as it is.
        toast(e.message)
    }

    override fun onHttpEnd(call: Call) {
        hideDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed directly: hideDialog returns at once in a destroyed activity.
        if (isShowDialog) {
            dialog?.dismiss()
        }
        // Releases the dialog, which was built with this activity as its context.
        dialog = null
    }
}
