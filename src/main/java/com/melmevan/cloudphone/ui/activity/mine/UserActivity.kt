/*
 * Shows the signed-in user's avatar, nickname and uid, and offers two ways to sign out. The barPwd
 * row clears the stored user at once. The barLogout row first asks for confirmation in a
 * MessageDialog, then posts LogoutUserApi on an IO coroutine while a WaitDialog is shown. Only a
 * successful request clears CurrentUser and closes the screen, and both coroutines run in
 * lifecycleScope, so they are cancelled with the activity.
 */
package com.melmevan.cloudphone.ui.activity.mine

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.dialog.CommonOnListener
import com.melmevan.cloudphone.base.dialog.MessageDialog
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.glide.GlideApp
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.databinding.ActivityUserBinding
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.entity.EmptyBean
import com.melmevan.cloudphone.repository.http.LogoutUserApi
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import com.open.baselib.BaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *   desc   : 用户信息界面
 */
class UserActivity : AppActivity<ActivityUserBinding>() {

    override fun initBindingView(): ActivityUserBinding {
       return ActivityUserBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // With no signed-in user the activity closes, and none of the views or listeners below are
        // set up.
        val currentUser = CurrentUser.user ?: return finish()
        // The app icon is shown while the avatar loads and if it fails. The image is
        // centre-cropped to fill the view first, then cut to a circle.
        GlideApp.with(this).load(currentUser.avatar).error(R.drawable.app_large_icon).placeholder(R.drawable.app_large_icon)
            .transform(MultiTransformation(CenterCrop(), CircleCrop())).into(views!!.ivHeader)
        views?.barNickname?.rightText=currentUser.nickname
        views?.barUserid?.rightText=currentUser.uid
        views?.barUserid?.setOnClickListener { }
        views?.barPwd?.setOnClickListener {
            // The user is cleared off the main thread. Finishing waits 500 ms so the toast is seen
            // before the screen closes.
            lifecycleScope.launch(Dispatchers.IO){
                CurrentUser.logoutCurrentUser()
                ToastUtils.showShort("退出登录成功")
                postDelayed({finish()},500)
            }
        }
        views?.barLogout?.setOnClickListener {
            logoutUser()
        }
    }

    override fun initData() {

    }

    override fun getStatusBarConfig(): ImmersionBar {
        return super.getStatusBarConfig().statusBarColor(com.open.baselib.R.color.white)
    }


    private fun logoutUser() {
        MessageDialog.Builder(this)
            .setTitle(R.string.common_system_tint)
            .setMessage(R.string.user_logout_dialog_tint)
            .setConfirm(R.string.user_logout)
            .setCancel(R.string.common_cancel)
            .setCommonOnListener(object : CommonOnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    // A new wait dialog is made for each confirmation, and every branch below
                    // dismisses it.
                    val waitDialog=WaitDialog.Builder(this@UserActivity).setMessage(R.string.user_logouting)
                    waitDialog.show()
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            // execute returns the response directly rather than through a
                            // callback, so it runs on Dispatchers.IO. A missing user id is sent as
                            // an empty string.
                            val result = EasyHttp.post(this@UserActivity)
                                .api(LogoutUserApi(CurrentUser.currentUserId() ?: ""))
                                .execute(object : ResponseClass<HttpData<EmptyBean>>() {})
                            // If the response arrives but reports failure, the coroutine ends here
                            // and CurrentUser is left untouched.
                            if (!result.isRequestSucceed) {
                                withContext(Dispatchers.Main) {
                                    waitDialog.dismiss()
                                    ToastUtils.showShort("注销账号失败：【${result.message}】")
                                }
                                return@launch
                            }
                            // The local sign-out happens only after the server accepts the
                            // request.
                            CurrentUser.logoutCurrentUser()
                            withContext(Dispatchers.Main) {
                                waitDialog.dismiss()
                                ToastUtils.showShort("注销账号成功")
                                postDelayed({finish()},500)
                            }
                        } catch (e: Exception) {
                            // Any exception from the request ends up here. The dialog and toast
                            // updates still switch to Main, and the user stays signed in.
                            e.printStackTrace()
                            withContext(Dispatchers.Main) {
                                waitDialog.dismiss()
                                ToastUtils.showShort("注销账号失败")
                            }
                        }
                    }

                }
            })
            .show()
    }

}
