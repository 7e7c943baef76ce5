/*
 * Drives phone renewal from choosing a plan through paying to refreshing the list.
 * showContinueDialog fetches plan groups on the IO dispatcher and caches them in the helper. It
 * then picks the group for the phone's type and either shows the renewal dialog on the main thread
 * or shows an error toast. Paying from the dialog goes to continuePhone, which hands over to
 * PayHelper with paySuccess as the success callback. paySuccess then reloads the phone groups.
 * Every coroutine runs in the lifecycle scope passed in.
 */
package com.melmevan.cloudphone.ui.activity.charge

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.dialog.ContinueBottomDialog
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.utils.PayHelper
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.CloudPhoneRepository
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.entity.PlanGroupList
import com.melmevan.cloudphone.repository.http.PhonePlanFetchApi
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContinuesHelper(
    val activity: Activity, val lifecycleScope: LifecycleCoroutineScope,
    val lifecycleOwner: LifecycleOwner
) {
    /**
     * Stays null until a fetch succeeds, so a failed or empty response makes the next call try
     * again.
     */
    private var planGroupList: PlanGroupList? = null

    fun showContinueDialog(phone: Phone) {
        val dialog = ContinueBottomDialog(activity)
        // The pay listener receives the phone id, the chosen plan id and whether WeChat Pay was
        // picked.
        dialog.setPayListener(::continuePhone)

        // Only the builder is made here, and it is shown only when plans still have to be fetched.
        val waitDialog = WaitDialog.Builder(activity).setMessage(R.string.pay_continue_get_plan_wait)

        lifecycleScope.launch(context = Dispatchers.IO) {
            // Plans are fetched once and then reused
            if (planGroupList == null) {
                withContext(Dispatchers.Main) {
                    waitDialog.show()
                }

                try {
                    // execute runs synchronously and blocks the calling thread, which is why this
                    // coroutine runs on the IO dispatcher.
                    val httpData = EasyHttp.post(lifecycleOwner)
                        .api(PhonePlanFetchApi())
                        .execute(object :
                            ResponseClass<HttpData<PlanGroupList>>() {})
                    if (httpData.isRequestSucceed) {
                        planGroupList = httpData.getData()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            // The first group whose phoneTypeId equals phone.phoneType is used. For example, a
            // phone of type 3 gets the first group with id 3. No match, a null cache or null list,
            // or an empty plan list all lead to the error toast.
            val planGroup = planGroupList?.list?.firstOrNull { it.phoneTypeId == phone.phoneType }

            if (planGroup != null && planGroup.plans.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    // dismiss is also called when plans came from the cache and the wait dialog
                    // was never shown.
                    waitDialog.dismiss()
                    dialog.setPlanGroup(phone, planGroup)
                    dialog.show()
                }
            } else {
                withContext(Dispatchers.Main) {
                    waitDialog.dismiss()
                    ToastUtils.showShort(R.string.pay_continue_get_plan_error)
                }
            }
        }
    }

    private fun continuePhone(phoneId: String, planId: String, isWechatPay: Boolean) {
        PayHelper.continuePay(
            activity, lifecycleOwner, lifecycleScope, planId, phoneId,
            isWechatPay, ::paySuccess
        )
    }

    private fun paySuccess() {
        lifecycleScope.launch(context = Dispatchers.IO) {
            try {
                // The reload waits 1000 ms after payment succeeds.
                delay(1000)
                // A missing user id is sent as an empty string. Any exception is only printed, so
                // the user is not told when the refresh fails.
                CloudPhoneRepository.fetchGroupAndSave(
                    CurrentUser.currentUserId() ?: "",
                    lifecycleOwner, false
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
