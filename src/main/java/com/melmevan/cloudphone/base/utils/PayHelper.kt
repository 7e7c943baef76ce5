/*
 * Starts plan payments through Alipay or WeChat Pay. continuePay shows a wait dialog and posts a
 * ContinueOrderApi request on the IO dispatcher. It then dismisses the dialog on the main thread
 * and passes the returned fields to wxPay or the order string to aliPay. The Alipay outcome is
 * returned directly by aliPay, while the WeChat outcome arrives later through notifyWxPayResult,
 * which forwards it to every registered WXPayListener. wxApi is created by the first
 * registerWXPayListener call, so that call must come before wxPay or the request is dropped.
 */
package com.melmevan.cloudphone.base.utils

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.alipay.sdk.app.PayTask
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.repository.http.ContinueOrderApi
import com.melmevan.cloudphone.repository.http.MakeOrderApi
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object PayHelper {
    const val ALIPAY_TYPE = "ALIPAY"
    const val WX_PAY_TYPE = "WECHAT"

    const val WX_PAY_SUCCESS_CODE = 0

    /**
     * Shared by all callers; stays null until registerWXPayListener runs.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Duplicates are kept, so a listener added twice gets each result twice until it is removed
     * twice.
     */
    private var wxPayListener = mutableListOf<WXPayListener>()

    fun registerWXPayListener(activity: Activity, payListener: WXPayListener) {
        // Only the first call creates and registers the API; the application context lets it
        // outlive the activity passed in.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(
                activity.applicationContext,
                "YOUR_WX_APP_ID", true
            )
            wxApi?.registerApp("YOUR_WX_APP_ID")
        }
        wxPayListener.add(payListener)
    }

    fun unregisterWxPayListener(payListener: WXPayListener) {
        // Removes one occurrence of the listener.
        wxPayListener.remove(payListener)
    }

    fun notifyWxPayResult(code: Int, msg: String?) {
        // Calls listeners in the order they were added; the list is not cleared afterwards.
        wxPayListener.forEach { it.payResult(code, msg) }
    }

    fun continuePay(context: Activity,
                    lifecycleOwner: LifecycleOwner,
                    lifecycleScope: LifecycleCoroutineScope,
                    planId: String, phoneId: String,
                    isWechatPay: Boolean,
                    aliPaySuccess: () -> Unit) {
        val dialog = WaitDialog.Builder(context)
            .setMessage(R.string.pay_wait_create_order)
        // Shown on the caller's thread before the coroutine starts, so continuePay should be
        // called from the main thread.
        dialog.show()
        // Both the network call and Alipay's payV2 run here on IO, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // execute blocks this coroutine until the response arrives; the cast gives the
                // declared HttpData type.
                val response = EasyHttp.post(lifecycleOwner)
                    .api(
                        ContinueOrderApi(if (isWechatPay) WX_PAY_TYPE else ALIPAY_TYPE,
                            planId, phoneId)
                    )
                    .execute(object : ResponseClass<HttpData<MakeOrderApi.Bean>>() {
                    }) as
                        HttpData<MakeOrderApi.Bean>
                val orderInfo = response.data
                // Both the success flag and non-null data are needed; otherwise the failure toast
                // is shown.
                if (response.isRequestSucceed && orderInfo != null) {
                    // Dismissal is switched to Main because this coroutine runs on IO.
                    withContext(Dispatchers.Main) {
                        dialog.dismiss()
                    }
                    if (isWechatPay) {
                        // Null fields are sent as empty strings; the outcome arrives via
                        // notifyWxPayResult, so aliPaySuccess is never called on this path.
                        wxPay(
                            context,
                            orderInfo.partnerid ?: "",
                            orderInfo.prepayid ?: "", orderInfo.noncestr ?: "",
                            orderInfo.timestamp ?: "", orderInfo.packagevalue ?: "",
                            orderInfo.sign ?: ""
                        )
                    } else {
                        if (aliPay(context, orderInfo.order ?: "")) {
                            // Runs on the IO thread, not Main.
                            aliPaySuccess()
                        } else {
                            ToastUtils.showShort(R.string.pay_wait_failed)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        dialog.dismiss()
                    }
                    ToastUtils.showShort(R.string.pay_wait_failed)
                }
            } catch (e: Exception) {
                // Any exception, including a failed cast or one thrown by payV2, still dismisses
                // the dialog and shows the failure toast.
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                }
                ToastUtils.showShort(R.string.pay_wait_failed)
                e.printStackTrace()
            }
        }
    }

    fun aliPay(activity: Activity, order: String): Boolean {
        val payTask = PayTask(activity)
        // payV2 returns only after the Alipay flow ends, which is why continuePay calls this from
        // IO.
        val payResultMap = payTask.payV2(order, true)
        val payResult = createPayResult(payResultMap)
        Timber.e(payResult.toString())
        // Only an exact "9000" status returns true; any other value returns false.
        return "9000" == payResult.resultStatus
    }

    /**
     * Copies only the three known keys and ignores any others; null values become "".
     */
    private fun createPayResult(rawResult: Map<String, String>): AliPayResult {
        val result = AliPayResult()
        for (key in rawResult.keys) {
            when {
                "resultStatus" == key -> result.resultStatus = rawResult[key] ?: ""
                "result" == key -> result.result = rawResult[key] ?: ""
                "memo" == key -> result.memo = rawResult[key] ?: ""
            }
        }
        return result
    }

    fun wxPay(
        activity: Activity,
        partnerid: String,
        prepayid: String,
        noncestr: String,
        timestamp: String,
        packagevalue: String,
        sign: String
    ) {
        val req = PayReq()
        // Uses the same app id string that registerWXPayListener registers.
        req.appId = "YOUR_WX_APP_ID"
        req.partnerId = partnerid
        req.prepayId = prepayid
        req.nonceStr = noncestr
        req.timeStamp = timestamp
        req.packageValue = packagevalue
        req.sign = sign
        // Does nothing when wxApi is still null.
        wxApi?.sendReq(req)
    }
}
