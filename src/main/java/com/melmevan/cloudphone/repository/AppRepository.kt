/*
 * Asks the server whether an update exists for this package, version code and channel, then
 * publishes the result on a replay-1 shared flow. The request runs on the IO dispatcher inside the
 * caller's lifecycle scope, so it is cancelled along with that lifecycle.
 */
package com.melmevan.cloudphone.repository

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner

import com.melmevan.cloudphone.AppApplication
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.repository.http.AppResult
import com.melmevan.cloudphone.repository.http.AppUpdateFetchApi
import com.blankj.utilcode.util.AppUtils
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

object AppRepository {

    private val _appUpdateFlow = MutableSharedFlow<AppResult?>(replay = 1)
    val appUpdateFlow: SharedFlow<AppResult?> = _appUpdateFlow

    /** 检查App版本更新 */
    fun checkUpdateInfo(lifecycleScope: LifecycleCoroutineScope, lifecycleOwner: LifecycleOwner) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val http = EasyHttp.post(lifecycleOwner)
                    .api(
                        AppUpdateFetchApi(
                            AppUtils.getAppPackageName(),
                            AppUtils.getAppVersionCode(),
                            AppApplication.getChannel()
                        )
                    )
                // execute blocks until the response arrives, which is why this runs on
                // Dispatchers.IO rather than the main thread.
                val res = http.execute(object : ResponseClass<HttpData<AppUpdateFetchApi.Bean>>() {})
                _appUpdateFlow.tryEmit(res.data?.app)
            } catch (exception: Exception) {
                exception.printStackTrace()
                // Collectors get null both when the request fails and when the response carries no
                // app data.
                _appUpdateFlow.tryEmit(null)
            }
        }
    }

}
