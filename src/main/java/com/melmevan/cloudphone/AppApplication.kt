/*
 * Sets up the app process once at start. It reads the install channel, initialises storage,
 * toasts, activity tracking and MMKV, then configures the shared HTTP client and a Gson type-error
 * callback. Every request passes through the interceptor registered here, which adds headers from
 * the companion's channel, the saved token and AppConfig values. The companion object holds the
 * channel as process-wide state, so setChannel must run before anything reads getChannel or
 * getUmChannel. UmengClient is pre-initialised on every start, but UmengClient and CrashReport are
 * fully started through initSdk only after the privacy flag has been recorded.
 */
package com.melmevan.cloudphone

import android.app.Application
import com.melmevan.cloudphone.base.config.AppConfig
import com.melmevan.cloudphone.base.config.AppTag
import com.melmevan.cloudphone.base.http.glide.GlideApp
import com.melmevan.cloudphone.base.http.model.RequestHandler
import com.melmevan.cloudphone.base.http.model.RequestServer
import com.melmevan.cloudphone.base.manager.ActivityManager
import com.melmevan.cloudphone.base.other.DebugLoggerTree
import com.melmevan.cloudphone.base.other.ToastLogInterceptor
import com.melmevan.cloudphone.base.other.ToastStyle
import com.melmevan.cloudphone.base.utils.EncryptUtils
import com.melmevan.cloudphone.base.utils.FilePath
import com.melmevan.cloudphone.preference.UserPreference
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import com.hjq.gson.factory.GsonFactory
import com.hjq.http.EasyConfig
import com.hjq.http.config.IRequestInterceptor
import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpParams
import com.hjq.http.request.HttpRequest
import com.hjq.toast.ToastUtils
import com.open.umeng.UmengClient
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.vasdolly.helper.ChannelReaderUtil
import jonathanfinerty.once.Once
import okhttp3.OkHttpClient
import timber.log.Timber

class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs first so the UmengClient pre-init below and every request header see the packaged
        // channel; a null or empty result keeps the default channel.
        setChannel(ChannelReaderUtil.getChannel(this))

        DatabaseProvider.initDatabase(this)
        FilePath.setContext(this)
        //初始化是否第一次启动
        Once.initialise(this)
        //吐司初始化
        ToastUtils.init(this, ToastStyle())
        ToastUtils.setDebugMode(AppConfig.isDebug)
        ToastUtils.setInterceptor(ToastLogInterceptor())
        //友盟预初始化
        UmengClient.preInit(this, AppConfig.isLogEnable, getUmChannel())
        ActivityManager.getInstance().init(this)
        MMKV.initialize(this)
        //初始化网络请求框架
        EasyConfig.with(
            OkHttpClient.Builder()
                .build()
        )
            // 是否打印日志
            .setLogEnabled(false)
            // 设置服务器配置
            .setServer(RequestServer())
            // 设置请求处理策略
            .setHandler(RequestHandler(this))
            // 设置请求重试次数
            .setRetryCount(1)
            // 设置请求参数拦截器
            .setInterceptor(object : IRequestInterceptor {
                // Runs for each request before it is sent, so the headers carry the token saved at
                // that moment rather than the one saved at start-up.
                override fun interceptArguments(
                    httpRequest: HttpRequest<*>,
                    params: HttpParams,
                    headers: HttpHeaders
                ) {
                    val timestamp = params.get("timestamp")
                    // The sign header is added only when the caller put the timestamp in as a
                    // Long; any other type, or no timestamp, sends the request without a
                    // signature.
                    if (timestamp is Long) {
                        headers.put("sign", EncryptUtils.sign(this@AppApplication, timestamp))
                    }
                    val token = UserPreference.getToken()
                    // A null or blank token leaves the header out instead of sending an empty
                    // value.
                    if (token != null && token.isNotBlank()) {
                        headers.put("token", token)
                    }
                    // Channel, package and version headers are added on every request, whatever
                    // the branches above decided.
                    headers.put("channel", getChannel())
                    headers.put("package", AppConfig.packageName)
                    headers.put("version", AppConfig.versionCode.toString())
                }
            })
            .into()
        // Gson 解析错误监听
        GsonFactory.setJsonCallback { typeToken: TypeToken<*>, fieldName: String?, jsonToken: JsonToken ->
            CrashReport.postCatchedException(
                IllegalArgumentException(
                    "类型解析异常：" + typeToken + "#" + fieldName + "，后台返回的类型为：" + jsonToken
                )
            )
            // Timber prints only after a tree is planted, so this line has output only when the
            // debug tree below has been planted.
            Timber.e(
                IllegalArgumentException(
                    "类型解析异常：" + typeToken + "#" + fieldName + "，后台返回的类型为：" + jsonToken
                )
            )
        }

        if (AppConfig.isLogEnable) {
            Timber.plant(DebugLoggerTree())
        }
        // Needs Once.initialise from above; if the privacy flag has never been marked, the SDKs
        // are not started here.
        if (Once.beenDone(AppTag.PRIVACY)) {
            initSdk(this)
        }
    }


    override fun onLowMemory() {
        super.onLowMemory()
        // Lets Glide release its memory caches when the system reports low memory.
        GlideApp.get(this).onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the trim level on, so Glide shrinks its caches in step with the system's request.
        GlideApp.get(this).onTrimMemory(level)
    }

    companion object {
        /**
         * Keeps this default until setChannel receives a non-empty value.
         */
        private var channel: String = "ccysj_release"
        /**
         * Starts UmengClient with the same channel string the pre-init used; onCreate calls it
         * only once the privacy flag is set.
         */
        fun initSdk(application: Application) {
            UmengClient.init(application, AppConfig.isLogEnable, getUmChannel())
            CrashReport.initCrashReport(application, AppConfig.buglyId, false)
        }

        fun getChannel(): String {
            return channel
        }

        fun getUmChannel(): String {
            // Appends a fixed suffix to the current channel, so the default channel yields
            // ccysj_release_1.1.0.
            return getChannel() + "_1.1.0"
        }

        fun setChannel(channel: String?) {
            // Null or empty input is ignored, so a missing channel never blanks the channel
            // header.
            if (channel == null || channel.isEmpty()) {
                return
            }
            AppApplication.channel = channel
        }
    }
}
