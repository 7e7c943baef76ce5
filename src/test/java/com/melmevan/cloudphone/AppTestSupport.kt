package com.melmevan.cloudphone

import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.stubserver.StubServer
import com.melmevan.cloudphone.ui.activity.home.CloudPhoneFragment
import com.melmevan.cloudphone.ui.activity.home.HomeActivity
import com.melmevan.cloudphone.ui.activity.login.LoginActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.net.Socket
import java.time.Duration

/**
 * Shared by the job tests: the stand-in backend (one per test JVM, on this machine), the main looper run in
 * real time while the app's background work goes on, and a user signed in the way the app signs one in.
 */
object AppTestSupport {

    private var providersOf: Application? = null

    /**
     * Creates the manifest's content providers, as the host does when it starts the app; Robolectric does not
     * (utilcode's UtilsFileProvider initialises utilcode there). Once per application; a test that opens the app's
     * screens calls it first (signIn does).
     */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        if (providersOf === app) return
        providersOf = app
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java)).create(info)
        }
    }

    /** Starts the stand-in servers unless they already listen (a test class may have started them). */
    fun ensureServer() {
        val listening = try {
            Socket().use { it.connect(InetSocketAddress("cloudphone.example", 443), 1000) }
            true
        } catch (e: Exception) {
            false
        }
        if (!listening) StubServer.start()
    }

    /** Runs the main looper for [millis] of real time, so that IO work and its posts to the main thread both run. */
    fun runFor(millis: Long) {
        var left = millis
        while (left > 0) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
        }
    }

    /** Runs the main looper until [done] holds; fails after [seconds]. */
    fun waitUntil(seconds: Int = 15, done: () -> Boolean) {
        repeat(seconds * 20) {
            if (done()) return
            runFor(50)
        }
        check(done()) { "not done after $seconds s" }
    }

    /** The text of the latest toast: hjq's toasts carry it, utilcode's ToastUtils shows it in its own view. */
    fun toastText(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()?.toString() ?: textIn(toast.view)
    }

    private fun textIn(view: View?): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it)) }
        else -> null
    }

    /** The last SMS code the stand-in sent to [phone], from its stand-in-only path; null when none was sent. */
    fun smsCode(phone: String): String? {
        val request = Request.Builder().url("https://cloudphone.example/_stub/sms?phone=$phone").build()
        OkHttpClient().newCall(request).execute().use {
            if (!it.isSuccessful) return null
            return JsonParser.parseString(it.body!!.string()).asJsonObject["code"].asString
        }
    }

    /** Signs [phone] in through LoginActivity as a user does: agree, send the code, type it, log in. */
    fun signIn(phone: String): LoginActivity {
        installProviders()
        ensureServer()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val views = login.views!!
        views.cbAgree.isChecked = true
        views.etPhone.setText(phone)
        views.cvPhoneResetCountdown.performClick()
        waitUntil { smsCode(phone) != null }
        runFor(500)
        views.etPhoneCredit.setText(smsCode(phone))
        views.btnLoginCommit.performClick()
        waitUntil { CurrentUser.isLogin() && login.isFinishing }
        return login
    }

    /** Signs [phone] in and takes the newcomer trial from the phone list; returns the user's phone. */
    fun signInWithTrialPhone(phone: String): Phone {
        signIn(phone)
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("fragmentClass", CloudPhoneFragment::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        runFor(500)
        home.get().supportFragmentManager.fragments.filterIsInstance<CloudPhoneFragment>().first().makeTrial()
        val uid = CurrentUser.currentUserId()!!
        waitUntil(20) { runBlocking { DatabaseProvider.cloudPhoneDao.getPhoneByUid(uid) }.isNotEmpty() }
        home.pause().stop().destroy()
        return runBlocking { DatabaseProvider.cloudPhoneDao.getPhoneByUid(uid) }.first()
    }
}
