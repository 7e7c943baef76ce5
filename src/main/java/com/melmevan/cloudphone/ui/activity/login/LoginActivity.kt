/*
 * Runs the login screen, which offers two paths: a phone number with an SMS code, or QQ/WeChat
 * through UmengClient. Every click goes through onClick, which first requires the privacy
 * checkbox. The countdown view calls sendSms, and sendSms stores requestId, which phoneLogin later
 * needs. Phone and third-party logins both end in updateUser. updateUser saves the user and
 * groups, then opens HomeActivity unless isFromCharge is set, and finishes. A KeyboardWatcher
 * callback slides the body up and shrinks the logo and hint texts while the soft keyboard is open.
 */
package com.melmevan.cloudphone.ui.activity.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.glide.GlideApp
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.manager.InputTextManager
import com.melmevan.cloudphone.base.other.KeyboardWatcher
import com.melmevan.cloudphone.base.other.TextPrivacyUtils
import com.melmevan.cloudphone.databinding.LoginActivityBinding
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.CloudPhoneRepository
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.http.BaseTimestampsApi
import com.melmevan.cloudphone.repository.http.LoginBean
import com.melmevan.cloudphone.repository.http.LoginPhoneApi
import com.melmevan.cloudphone.repository.http.LoginQQApi
import com.melmevan.cloudphone.repository.http.LoginWechatApi
import com.melmevan.cloudphone.repository.http.SendSmsApi
import com.melmevan.cloudphone.ui.activity.home.HomeActivity
import com.melmevan.cloudphone.ui.activity.home.MineFragment
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.model.ResponseClass
import com.open.umeng.Platform
import com.open.umeng.UmengClient
import com.open.umeng.UmengLogin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call

/**
 * The activity is its own callback for Umeng login results, keyboard open/close events and IME
 * editor actions.
 */
class LoginActivity : AppActivity<LoginActivityBinding>(), UmengLogin.OnLoginListener,
    KeyboardWatcher.SoftKeyboardStateListener, TextView.OnEditorActionListener {

    companion object {
        private const val INTENT_KEY_NEWER = "newer"
        private const val INTENT_KEY_CHARGE = "charge"

        /**
         * Puts no charge extra, so isFromCharge stays false and a successful login opens
         * HomeActivity.
         */
        fun start(context: Context, isNewer: Boolean) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(INTENT_KEY_NEWER, isNewer)
            // 如果这个 Context 对象不是 Activity 的实例，那么需要给 Intent 设置{@link Intent#FLAG_ACTIVITY_NEW_TASK}标记
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Returns the intent for the caller to launch. When isFromCharge is true, a successful
         * login only finishes this activity instead of opening HomeActivity.
         */
        fun getLoginIntent(context: Context, isNewer: Boolean, isFromCharge: Boolean): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(INTENT_KEY_NEWER, isNewer)
            intent.putExtra(INTENT_KEY_CHARGE, isFromCharge)
            // 如果这个 Context 对象不是 Activity 的实例，那么需要给 Intent 设置{@link Intent#FLAG_ACTIVITY_NEW_TASK}标记
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }

    /**
     * Each lazy view is resolved on first access and then cached, including a null result if views
     * was null at that moment.
     */
    private val logoView by lazy { views?.ivLoginLogo }
    private val tint1 by lazy { views?.tvTint1 }
    private val tint2 by lazy { views?.tvTint2 }
    private val bodyLayout by lazy { views?.llLoginBody }
    private val phoneView by lazy { views?.etPhone }
    private val codeView by lazy { views?.etPhoneCredit }
    private val countdownView by lazy { views?.cvPhoneResetCountdown }

    private val commitView by lazy { views?.btnLoginCommit }

    private val otherView by lazy { views?.llLoginOther }
    private val qqView by lazy { views?.ivLoginQq }
    private val weChatView by lazy { views?.ivLoginWechat }

    /**
     * Scale the logo and hint texts shrink to while the keyboard is open; scaleMaxView animates
     * from this value back to 1.
     */
    private val logoScale = 0.8f

    /**
     * Duration in milliseconds for every keyboard-related animation.
     */
    private val animTime = 300

    /**
     * Set from the intent in initView and read in updateUser to decide whether to open
     * HomeActivity.
     */
    private var isFromCharge = false

    override fun initBindingView(): LoginActivityBinding {
        return LoginActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        isFromCharge = intent.getBooleanExtra(INTENT_KEY_CHARGE, false)
        // LinkMovementMethod lets clickable spans in the privacy text react to taps.
        views?.tvPrivacyTint?.movementMethod = LinkMovementMethod.getInstance()
        views?.tvPrivacyTint?.let {
            it.text =
                TextPrivacyUtils.getShowContent(this, getString(R.string.login_privacy_tint))
        }

        // All four views route through onClick, so even sending a code is blocked until the
        // privacy box is checked.
        setOnClickListener(commitView, qqView, weChatView, countdownView)

        // The code field's IME action is handled in onEditorAction.
        codeView?.setOnEditorActionListener(this)

        commitView?.let {
            // Registers the phone and code fields with commitView as the main view. onEditorAction
            // only submits when commitView is enabled.
            InputTextManager.with(this)
                .addView(phoneView)
                .addView(codeView)
                .setMain(it)
                .build()
        }

        val request = GlideApp.with(this).load(R.mipmap.ic_launcher)
            .transform(RoundedCorners(SizeUtils.dp2px(15F)))
        // The !! throws if the binding was unavailable when logoView was first read.
        request.into(logoView!!)
    }

    override fun initData() {
        // The keyboard listener is attached 500 ms after initData, so open/close callbacks cannot
        // arrive before then.
        postDelayed({
            KeyboardWatcher.with(this@LoginActivity)
                .setListener(this@LoginActivity)
        }, 500)
    }

    override fun onClick(view: View) {

        // Comparing with false means a missing checkbox (null) does not block the click.
        if (views?.cbAgree?.isChecked == false) {
            toast(R.string.login_disagree_privacy_tint)
            return
        }

        if (view == commitView) {
            val phone = phoneView?.text?.toString()
            // Only the length is checked. A null text also fails, because null != 11, so a 10- or
            // 12-character entry shakes the field.
            if (phone?.length != 11) {
                phoneView?.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.shake_anim
                    )
                )
                toast(R.string.common_phone_input_error)
                return
            }
            val code = codeView?.text?.toString()
            // Accepts any code of 4 or more characters.
            if (code.isNullOrEmpty() || code.length < 4) {
                toast("请输入正确的验证码")
                return
            }
            // requestId is only non-null after a successful sendSms, so login is refused until a
            // code has been sent.
            val reId = requestId
            if (reId.isNullOrEmpty()) {
                toast("还未发送短信")
                return
            }
            hideKeyboard(currentFocus)
            phoneLogin(reId, code, phone)
            return
        }

        // The else branch cannot be reached because of the outer condition.
        if (view == qqView || view == weChatView) {
            val platform: Platform = when (view) {
                qqView -> {
                    Platform.QQ
                }
                weChatView -> {
                    // Builds whose package name ends in ".debug" cannot start WeChat login.
                    if (packageName.endsWith(".debug")) {
                        toast("当前 buildType 不支持进行微信登录")
                        return
                    }
                    Platform.WECHAT
                }
                else -> throw IllegalStateException("are you ok?")
            }
            // The result arrives in onSucceed or onError. onActivityResult must forward results
            // for this flow to finish.
            UmengClient.login(this, platform, this)
        }

        // The countdown view doubles as the "send code" button.
        if (view == countdownView) {
            sendSms()
        }
    }

    /**
     * Runs on the IO dispatcher in this order: store the user, set CurrentUser so currentUserId()
     * resolves, fetch groups, then read them back. An exception at any step skips the rest; for
     * example, a failed fetch means no default group is created. Navigation still happens.
     */
    private fun updateUser(bean: LoginBean) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                DatabaseProvider.userDao.insertOrReplaceUser(bean.user)
                CurrentUser.updateCurrentUser(bean.token, bean.user)
                // An empty id is passed when currentUserId() is null.
                CloudPhoneRepository.fetchGroupAndSave(CurrentUser.currentUserId() ?: "", this@LoginActivity, true)

                // 如果分组没有更新到，就创建一个默认的
                val groups = DatabaseProvider.cloudPhoneDao.getGroupByUid(CurrentUser.currentUserId()?: "")
                // Covers both a null and an empty group list.
                if(groups.isNullOrEmpty()){
                    CloudPhoneRepository.createGroup(this@LoginActivity, "默认分组", "默认分组")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Runs 1000 ms later whether or not the try block succeeded. With isFromCharge, the
            // activity only finishes and returns to its caller.
            postDelayed({
                if(!isFromCharge)
                    HomeActivity.start(this@LoginActivity.context, MineFragment::class.java)
                finish()
            }, 1000)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to UmengClient so the third-party login callback can fire.
        UmengClient.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * [OnLoginListener]
     */

    override fun onSucceed(platform: Platform?, data: UmengLogin.LoginData?) {
        if (isFinishing || isDestroyed) {
            // 如果当前 Activity 已经销毁，就不要进行任何 UI 上的更新
            return
        }
        if (data == null) {
            toast("无法获取第三方数据，登录失败")
            return
        }
        // Platforms other than QQ and WeChat are ignored silently.
        when (platform) {
            Platform.QQ -> thirdLogin(false, data)
            Platform.WECHAT -> thirdLogin(true, data)
            else -> {
            }
        }
    }

    private fun thirdLogin(isWechat: Boolean, data: UmengLogin.LoginData) {
        // isMan true maps to "0"; false or null maps to "1".
        val gender = if (data.isMan == true) "0" else "1"
        // Both APIs take the same fields, and missing ids, names or avatars are sent as empty
        // strings.
        val api: BaseTimestampsApi = if (isWechat) {
            LoginWechatApi(
                data.id ?: "",
                data.name ?: "",
                gender,
                data.avatar ?: ""
            )
        } else {
            LoginQQApi(
                data.id ?: "",
                data.name ?: "",
                gender,
                data.avatar ?: ""
            )
        }


        EasyHttp.post(this)
            .api(api)
            .request(object : OnHttpListener<HttpData<LoginBean>> {
                override fun onHttpStart(call: Call?) {
                    ToastUtils.showShort("开始请求")
                }

                override fun onHttpSuccess(result: HttpData<LoginBean>) {
                    if (result.isRequestSucceed) {
                        ToastUtils.showShort("登录成功")
                        // The !! throws if the server reports success with no data.
                        updateUser(result.data!!)
                    } else {
                        ToastUtils.showShort(result.message ?: "登录失败")
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    e.printStackTrace()
                    ToastUtils.showShort("登录失败")
                }
            })
    }

    /////////////////////////////手机登录 start//////////////////////////////////////

    private var requestId: String? = null

    /**
     * The countdown starts before the request, so it keeps running even if sending fails.
     */
    private fun sendSms() {
        val phone = phoneView?.text?.toString()
        if (phone?.length != 11) {
            ToastUtils.showShort("手机号码不正确")
            return
        }
        countdownView?.start()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // execute is a blocking call, which is why it runs inside the IO coroutine.
                val result = EasyHttp.post(this@LoginActivity)
                    .api(SendSmsApi(phone))
                    .execute(object : ResponseClass<HttpData<SendSmsApi.Bean>>() {})
                if (result.isRequestSucceed) {
                    // Each successful send replaces requestId. A failed send keeps any earlier
                    // value.
                    requestId = result.data?.requestId
                } else {
                    ToastUtils.showShort(result.message ?: "发送验证码失败")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                ToastUtils.showShort("发送验证码失败")
            }

        }
    }

    /**
     * The wait dialog is dismissed on both the success and failure paths, so it never stays open
     * after the request ends.
     */
    private fun phoneLogin(requestId: String, code: String, phone: String) {
        val waitDialog = WaitDialog.Builder(this@LoginActivity)
            .setMessage(R.string.logining)
        waitDialog.show()

        EasyHttp.post(this)
            .api(LoginPhoneApi(phone, code, requestId))
            .request(object : OnHttpListener<HttpData<LoginBean>> {
                override fun onHttpStart(call: Call?) {
                }

                override fun onHttpSuccess(result: HttpData<LoginBean>) {
                    waitDialog.dismiss()
                    if (result.isRequestSucceed) {
                        ToastUtils.showShort("登录成功")
                        updateUser(result.data!!)
                    } else {
                        ToastUtils.showShort(result.message ?: "登录失败")
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    waitDialog.dismiss()
                    e.printStackTrace()
                    ToastUtils.showShort("登录失败")
                }
            })
    }

    /////////////////////////////手机登录 end//////////////////////////////////////

    override fun onError(platform: Platform?, t: Throwable) {
        // Shows the throwable's message, which may print as "null".
        toast("第三方登录出错：${t.message}")
    }

    /**
     * [SoftKeyboardStateListener]
     */

    override fun onSoftKeyboardOpened(keyboardHeight: Int) {
        // view 往上移动到按钮可见位置
        bodyLayout?.let {
            // Slides the body up by commitView's height; for a 48 px button, translationY goes
            // from 0 to -48. A null commitView gives 0, which means no movement.
            ObjectAnimator.ofFloat(
                it, "translationY",
                0f, -(commitView?.height?.toFloat() ?: 0f)
            ).apply {
                duration = animTime.toLong()
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }

        logoView?.scaleMinView()
        tint1?.scaleMinView()
        tint2?.scaleMinView()
    }

    /**
     * The pivot sits at the bottom centre, so the view shrinks toward its bottom edge. It also
     * moves up by the same distance as the body, all over 300 ms. The animation always starts from
     * scale 1 and translation 0, whatever the current state.
     */
    private fun View.scaleMinView() {
        pivotX = width / 2f
        pivotY = height.toFloat()
        AnimatorSet().apply {
            val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(this@scaleMinView, "scaleX",
                1.0F, logoScale)
            val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(this@scaleMinView, "scaleY",
                1.0F, logoScale)
            val transformY = ObjectAnimator.ofFloat(
                this@scaleMinView, "translationY",
                0f, -(commitView?.height?.toFloat() ?: 0f)
            )
            play(transformY).with(scaleX).with(scaleY)
            duration = animTime.toLong()
            start()
        }
    }

    override fun onSoftKeyboardClosed() {
        // Animates from the current offset rather than a fixed value, so a half-finished open
        // animation also returns smoothly to 0.
        bodyLayout?.let {
            ObjectAnimator.ofFloat(
                it, "translationY",
                it.translationY, 0f
            ).apply {
                duration = animTime.toLong()
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }

        logoView?.scaleMaxView()
        tint1?.scaleMaxView()
        tint2?.scaleMaxView()
    }

    private fun View.scaleMaxView() {
        pivotX = width / 2f
        pivotY = height.toFloat()
        // A view that was never shifted, for example when a close event arrives before any open,
        // keeps its size. The pivot is still updated before this check.
        if (translationY == 0f) {
            // 不需要恢复大小
            return
        }
        AnimatorSet().apply {
            val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(this@scaleMaxView, "scaleX",
                logoScale, 1.0F)
            val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(this@scaleMaxView, "scaleY",
                logoScale, 1.0F)
            val transformY: ObjectAnimator = ObjectAnimator.ofFloat(
                this@scaleMaxView, "translationY",
                translationY, 0f
            )
            play(transformY).with(scaleX).with(scaleY)
            duration = animTime.toLong()
            start()
        }
    }

    /**
     * [TextView.OnEditorActionListener]
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action submits. Returning true consumes it; any other action, or a
        // disabled commitView, returns false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            commitView?.let {
                if (it.isEnabled) {
                    onClick(it)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Keeps the base status bar setup and adds a white navigation bar.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            // 导航栏颜色
            .navigationBarColor(com.open.baselib.R.color.white)
    }
}
