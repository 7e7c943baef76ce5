/*
 * Collects a feedback description and an optional contact, then posts them with EasyHttp from a
 * coroutine tied to the activity's lifecycle. A wait dialog stays up during the request. The
 * success branch, the failure branch and the exception handler each switch back to the main thread
 * to dismiss it and show a toast. Only a successful result closes the screen.
 */
package com.melmevan.cloudphone.ui.activity.mine

import androidx.lifecycle.lifecycleScope
import com.melmevan.cloudphone.AppApplication
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.databinding.ActivityAdviseBinding
import com.melmevan.cloudphone.repository.entity.EmptyBean
import com.melmevan.cloudphone.repository.http.FeedbackApi
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdviseActivity : AppActivity<ActivityAdviseBinding>() {
    override fun initBindingView(): ActivityAdviseBinding {
        return ActivityAdviseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        views?.btnCommit?.setOnClickListener {
            val description: String? = views?.tvContent?.text?.toString()
            val contact: String? = views?.tvContact?.text?.toString()
            // A null or empty description stops here with a toast, before any dialog is shown or
            // any request is sent.
            if (description.isNullOrEmpty()) {
                ToastUtils.showShort("请输入建议内容")
                return@setOnClickListener
            }
            val waitDialog = WaitDialog.Builder(this).setMessage("反馈中...")
            waitDialog.show()
            // The blocking execute call runs on the IO dispatcher, and the dialog and toasts are
            // then handled back on Main.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // A missing contact is sent as an empty string. The other text fields are
                    // blank and the list is empty, alongside the app version name and channel.
                    val result = EasyHttp.post(this@AdviseActivity)
                        .api(
                            FeedbackApi(
                                description,
                                contact ?: "",
                                "",
                                "",
                                listOf(),
                                AppUtils.getAppVersionName(),
                                AppApplication.getChannel(), ""
                            )
                        )
                        .execute(object : ResponseClass<HttpData<EmptyBean>>() {})
                    if (result.isRequestSucceed()) {
                        withContext(Dispatchers.Main) {
                            ToastUtils.showShort("提交成功")
                            waitDialog.dismiss()
                            // The screen finishes 500 ms after the success toast is shown, not at
                            // once.
                            postDelayed({ finish() }, 500L)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            waitDialog.dismiss()
                            ToastUtils.showShort("提交失败")
                        }
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        waitDialog.dismiss()
                        ToastUtils.showShort("提交失败")
                    }
                }
            }
        }
    }

    override fun initData() {

    }


}
