/*
 * Keeps one direct-connect token holder for a list of phones and runs a coroutine loop on the IO
 * dispatcher. The loop refreshes the token while isValid() is false, posts the connection status
 * of every phone, fetches each phone's snapshot, then waits 10 seconds and repeats. Results reach
 * the two listener interfaces on the main thread. initDirectConnect, start, cancel and
 * getPhoneSnapShot must run on the main thread and share the job and mTokenInfo fields. The
 * one-shot snapshot, clean and shake calls reuse the stored token info instead of fetching their
 * own.
 */
package com.melmevan.cloudphone.ui.activity.home

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.exception.TokenException
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.utils.CommonUtils
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.http.alvedex.BaseDirectPhoneResponseData
import com.melmevan.cloudphone.repository.http.alvedex.GetPhoneConnectStatusApi
import com.melmevan.cloudphone.repository.http.alvedex.GetPhoneSnapshotApi
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperatorApi
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperatorParams
import com.melmevan.cloudphone.repository.http.alvedex.PhoneStatusInfo
import com.melmevan.cloudphone.repository.http.alvedex.SendShellToPhoneApi
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 该类储存了在发送请求到云机直连上所需的参数
 *
 * 1. 根据传入的phones 请求token并保存
 * 2. 根据token与phones 请求连接状态
 * 3. 获取截图数据
 * 4. 每隔10秒请求一次连接状态并获取截图
 */
class CloudPhoneDirectConnectHelper(
    val lifecycleOwner: LifecycleOwner,
    val lifecycleScope: LifecycleCoroutineScope
) {

    /**
     * Called on the main thread once per phone whose snapshot request succeeded and decoded to a
     * bitmap in a polling round; phones whose request fails or throws get no call.
     */
    interface SnapshotListener {
        fun onBitmap(bitmap: Bitmap, phone: Phone)
    }

    /**
     * Called on the main thread only when the status request succeeded and returned a non-empty
     * list.
     */
    interface PhoneConnectStatusListener {
        fun onPhoneConnectStatus(status: List<PhoneStatusInfo>)
    }

    /**
     * Handle of the running polling loop; it is null before any start() and after cancel().
     */
    private var job: Job? = null

    /**
     * start() captures this holder when it launches, so the running loop keeps using that object
     * even if this field is later replaced.
     */
    private var mTokenInfo: DirectTokenInfo? = null

    /**
     * Only one listener of each kind is held; a later setter call replaces the earlier one.
     */
    private var mSnapshotListener: SnapshotListener? = null

    private var mConnectListener: PhoneConnectStatusListener? = null

    fun setSnapshotListener(listener: SnapshotListener) {
        this.mSnapshotListener = listener
    }

    fun setPhoneConnectListener(listener: PhoneConnectStatusListener) {
        this.mConnectListener = listener
    }

    /**
     * Main thread only. An empty list stops polling and drops the token; the same phone set keeps
     * the current token; polling starts here only once the owner is at least STARTED.
     */
    fun initDirectConnect(phones: List<Phone>) {
        if (!ThreadUtils.isMainThread()) {
            throw RuntimeException("You need to invoke this method in main thread")
        }
        if (phones.isEmpty()) {
            cancel()
            this.mTokenInfo = null
            return
        }
        // 判断新的列表和旧的列表是否相同, 如果相同 就不用重复获取token了. The new rows carry no
        // status yet, so a running loop that holds its token polls again at once with it.
        if (isEqualList(phones)) {
            // A restart happens only when a loop exists and the token is still valid. With no job
            // the helper stays stopped until start() is called. With an invalid token the running
            // loop is left to refresh on its own.
            if (job != null && this.mTokenInfo?.isValid() == true) {
                cancel()
                start()
            }
            return
        }
        // Cancelling before replacing the holder stops the old loop, which still holds the old
        // holder. Below STARTED the new holder waits for a later start() call.
        cancel()
        this.mTokenInfo = DirectTokenInfo(phones)
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            start()
        }
    }

    /**
     * Writes to the same holder object the running loop captured, so the change reaches that loop
     * without a restart. It does nothing when no holder exists.
     */
    fun resetToken() {
        this.mTokenInfo?.fetchTime = 0
    }


    /**
     * The job field is simply overwritten here, so an earlier loop would keep running untracked
     * unless cancel() is called first; initDirectConnect always does so.
     */
    fun start() {
        if (!ThreadUtils.isMainThread()) {
            throw RuntimeException("You need to invoke this method in main thread")
        }
        val target = this.mTokenInfo ?: return
        if (target.phones.isEmpty()) {
            return
        }
        job = lifecycleScope.launch(Dispatchers.IO) {
            if (target.phones.isEmpty()) {
                return@launch
            }
            while (true) {
                // 1. 检查token 是否已过期
                while (!target.isValid()) {
                    try {
                        val data = EasyHttp.post(lifecycleOwner)
                            .api(
                                PhoneOperatorApi(
                                    PhoneOperatorParams(
                                        target.phones[0].cloudRegionId,
                                        target.phones.filter { it.status }
                                            .map { it.cloudId }
                                    )
                                )
                            )
                            .execute(object : ResponseClass<HttpData<PhoneOperatorApi.Bean>>() {})
                        if (data.isRequestSucceed()) {
                            // Both info and fetchTime are set before leaving the refresh loop, so
                            // the next isValid() check in a later round sees the new fetch.
                            target.info = data.data
                            target.fetchTime = System.currentTimeMillis()
                            break
                        } else {
                            delay(5 * 1000)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // 如果异常是token过期 退出登录
                        if (e is TokenException) {
                            ToastUtils.showLong("用户登录过期，请重新登录")
                            CurrentUser.logoutCurrentUser()
                            return@launch
                        }
                        // Any other exception waits 5 seconds and leaves the refresh loop. If info
                        // was never fetched, the null check below sleeps 10 seconds and the outer
                        // loop tries the refresh again.
                        delay(5 * 1000)
                        break
                    }
                }
                // 请求phone 连接情况
                val info = target.info
                if (info == null) {
                    delay(10 * 1000)
                    continue
                }
                /**
                 * 2. 请求手机列表所有手机的连接状态
                 */
                try {
                    // The status request carries every phone's id, not just those with status
                    // true. With 3 phones of which 2 have status true, the token request sends 2
                    // ids and this request sends 3.
                    val data = EasyHttp.post(lifecycleOwner)
                        .api(
                            GetPhoneConnectStatusApi(
                                info.apiUrl,
                                info.signature,
                                info.rToken,
                                target.phones.map { it.cloudId }
                            )
                        )
                        .execute(object : ResponseClass<BaseDirectPhoneResponseData<GetPhoneConnectStatusApi.Bean>>() {})
                    if (data.isRequestSuccess) {
                        val connectStatusList = data.data?.statusInfos
                        if (!connectStatusList.isNullOrEmpty()) {
                            withContext(Dispatchers.Main) {
                                mConnectListener?.onPhoneConnectStatus(connectStatusList)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure here only waits 1 second; the snapshots for the same round still
                    // run.
                    delay(1000)
                }

                /**
                 * 3. 获取手机截图
                 */
                val phones = target.phones
                // Snapshots are fetched one after another. The round length is therefore the sum
                // of all requests plus the fixed 10-second pause: 4 phones at about 1 second each
                // give roughly 14 seconds per round.
                for (phone in phones) {
                    try {
                        val data = EasyHttp.post(lifecycleOwner)
                            .api(
                                GetPhoneSnapshotApi(
                                    info.apiUrl,
                                    info.signature,
                                    info.rToken,
                                    phone.cloudId
                                )
                            )
                            .execute(object : ResponseClass<BaseDirectPhoneResponseData<GetPhoneSnapshotApi.Bean>>() {})
                        // The bitmap is null when the request failed or the parse returned null,
                        // and then no listener call is made.
                        val bitmap = if (data.isRequestSuccess) {
                            CommonUtils.parseBase64StringToBitmap(data.data!!.img)
                        } else null
                        withContext(Dispatchers.Main) {
                            if (bitmap != null) {
                                mSnapshotListener?.onBitmap(bitmap, phone)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                delay(10 * 1000)
            }
        }
    }

    /**
     * Uses the caller's owner and scope, so the one-shot request follows the caller's lifecycle.
     * It returns without showing a dialog when there is no holder or no stored info.
     */
    fun getPhoneSnapShot(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        lifecycleScope: LifecycleCoroutineScope,
        cloudId: String,
        callback: (String) -> Unit
    ) {
        if (!ThreadUtils.isMainThread()) {
            throw RuntimeException("You need to invoke this method in main thread")
        }
        val phoneParams = this.mTokenInfo ?: return
        // An invalid token only stops the call when cloudId is not among the holder's phones,
        // which shows the failure toast. Otherwise the stored info is used as it is.
        if (!phoneParams.isValid()) {
            val find = phoneParams.phones.find { it.cloudId == cloudId }
            if (find == null) {
                ToastUtils.showShort("获取截屏失败")
                return
            }
        }
        val info = phoneParams.info ?: return
        // Every path below dismisses this dialog on the main thread: success, failed response and
        // exception.
        val waitDialog = WaitDialog.Builder(context)
            .setMessage(R.string.cp_phone_snapshoting)
        waitDialog.show()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val data = EasyHttp.post(lifecycleOwner)
                    .api(
                        GetPhoneSnapshotApi(
                            info.apiUrl,
                            info.signature,
                            info.rToken,
                            cloudId
                        )
                    )
                    .execute(object : ResponseClass<BaseDirectPhoneResponseData<GetPhoneSnapshotApi.Bean>>() {})
                val snapshot = data.data
                if (data.isRequestSuccess && snapshot != null) {
                    withContext(Dispatchers.Main) {
                        waitDialog.dismiss()
                        // Passes the img string unparsed, unlike the polling loop, which decodes
                        // the same field into a Bitmap.
                        callback(snapshot.img)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        waitDialog.dismiss()
                        ToastUtils.showShort("获取截屏失败")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    waitDialog.dismiss()
                    ToastUtils.showShort("获取截屏失败")
                }
            }
        }
    }

    /**
     * With no job this only performs the thread check. Clearing job is what lets initDirectConnect
     * tell that no loop is running.
     */
    fun cancel() {
        if (!ThreadUtils.isMainThread()) {
            throw RuntimeException("You need to invoke this method in main thread")
        }
        try {
            job?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.job = null
    }

    /**
     * There is no main-thread check here. The request uses the holder captured at call time, so a
     * later initDirectConnect does not redirect a request already launched.
     */
    fun cleanBackground(
        phone: Phone,
        lifecycleScope: CoroutineScope,
        lifecycleOwner: LifecycleOwner
    ) {
        val target = this.mTokenInfo
        if (target == null || !target.isValid()) {
            ToastUtils.showShort("清理后台失败")
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val info = target.info
            // When info is null the coroutine ends without any toast.
            if (info != null) {
                try {
                    val data = EasyHttp.post(lifecycleOwner)
                        .api(
                            SendShellToPhoneApi(
                                info.apiUrl,
                                info.signature,
                                info.rToken,
                                phone.cloudId,
                                "api sdk/UTIL/CLEAN_ALL_APP?cleanTop=true"
                            )
                        )
                        .execute(object : ResponseClass<BaseDirectPhoneResponseData<SendShellToPhoneApi.Bean>>() {})
                    if (data.isRequestSuccess) {
                        ToastUtils.showShort("清理后台成功")
                    } else {
                        ToastUtils.showShort("清理后台失败")
                    }
                } catch (e: Exception) {
                    ToastUtils.showShort("清理后台失败")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Follows the same steps as cleanBackground and differs only in the command string and toast
     * texts.
     */
    fun shakePhone(
        phone: Phone,
        lifecycleScope: CoroutineScope,
        lifecycleOwner: LifecycleOwner
    ) {
        val target = this.mTokenInfo
        if (target == null || !target.isValid()) {
            ToastUtils.showShort("摇一摇失败")
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val info = target.info
            if (info != null) {
                try {
                    val data = EasyHttp.post(lifecycleOwner)
                        .api(
                            SendShellToPhoneApi(
                                info.apiUrl,
                                info.signature,
                                info.rToken,
                                phone.cloudId,
                                "api sdk/SENSOR/SHAKE?type=1"
                            )
                        )
                        .execute(object : ResponseClass<BaseDirectPhoneResponseData<SendShellToPhoneApi.Bean>>() {})
                    if (data.isRequestSuccess) {
                        ToastUtils.showShort("摇一摇成功")
                    } else {
                        ToastUtils.showShort("摇一摇失败")
                    }
                } catch (e: Exception) {
                    ToastUtils.showShort("摇一摇失败")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Compares without regard to order, using Phone equality: the sizes must match and every new
     * phone must be in the old list. Old [A,B] with new [B,A] is equal. Old [A,A] with new [A,B]
     * is not equal because B is missing. Old [A,B] with new [A,A] counts as equal.
     */
    private fun isEqualList(phones: List<Phone>): Boolean {
        val tokenInfo = this.mTokenInfo ?: return false
        return tokenInfo.phones.size == phones.size && tokenInfo.phones.containsAll(phones)
    }
}
