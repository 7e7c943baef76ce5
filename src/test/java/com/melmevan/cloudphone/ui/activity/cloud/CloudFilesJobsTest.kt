/*
 * Runs the cloud APK storage, app install and uninstall, file sending and screenshot screens under
 * Robolectric, mostly for a user signed in with a trial phone. Each test builds a screen, clicks
 * through its title button, dialogs and lists, and plays the system's side by hand. It catches
 * each request-for-result with started or answerPicker, hands the result back with receiveResult,
 * and runs queued upload service starts with runStartedServices. Results are checked against
 * adapters, toasts and the backend, the last read through installedApps and phoneFiles. The
 * service controller in service is reused for every later start within a test, and
 * CloudApkManager.destory runs before each test.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import com.melmevan.cloudphone.AppTestSupport
import com.melmevan.cloudphone.Gallery
import com.melmevan.cloudphone.AppTestSupport.runFor
import com.melmevan.cloudphone.AppTestSupport.waitUntil
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.task.file.FileUploadManagerService
import com.melmevan.cloudphone.base.task.file.LocalFile
import com.melmevan.cloudphone.base.utils.CommonUtils
import com.melmevan.cloudphone.preference.AppPreference
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.http.alvedex.FetchCloudPhoneInstalledAppApi
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperatorParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Cloud APK storage, installing and uninstalling apps, files sent to phones and screenshots: each from a signed-in
 * user with a trial phone against the stand-in backend, through the screens, dialogs and the upload service the app
 * starts (the system's part — pickers' answers, running the started service — played here).
 */
@RunWith(RobolectricTestRunner::class)
class CloudFilesJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Created on the first started service and reused afterwards, so later starts reach the same
     * instance.
     */
    private var service: ServiceController<FileUploadManagerService>? = null

    @Before
    fun noListsOfAnEarlierTest() = CloudApkManager.destory()

    @Test
    fun cloudStorageUploadsAPickedApkAndDeletesIt() {
        // A phone is needed, because a user without phones cannot pick files or APKs (see
        // aUserWithoutPhonesCannotPickFilesOrApks).
        AppTestSupport.signInWithTrialPhone("13900050001")
        val install = Robolectric.buildActivity(AppInstallActivity::class.java).setup().get()
        runFor(500)
        install.views!!.sllUpload.performClick()
        val forStorage = started(install, CloudStorageActivity::class.java.name)
        val storage = Robolectric.buildActivity(CloudStorageActivity::class.java, forStorage.intent).setup().get()
        runFor(500)

        storage.getTitleBar()!!.rightBtn.performClick()
        // In the dialog opened by the title button, bar_file leads to the document picker that
        // answerPicker answers.
        tapInDialog(R.id.bar_file)
        answerPicker(storage, Intent().setData(picked("notes.apk", apkBytes())))
        runStartedServices()
        // The test takes a row that no longer has a local file as finished uploading. The limit is
        // 30 s because the upload runs through the service.
        waitUntil(30) { storage.adapter.data.any { it.name == "notes.apk" && it.localFile == null } }
        val uploaded = storage.adapter.data.first { it.name == "notes.apk" }
        // The bytes come from this app's build output, so the parsed package name is the app's
        // own.
        assertEquals("com.melmevan.cloudphone", uploaded.packageName)
        val row = item(storage.views!!.rvStorage, storage.adapter.data.indexOf(uploaded))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_version).visibility)
        // The storage total is the formatted sum of every row's size, not only the new row's size.
        assertEquals(CommonUtils.formatBytes(storage.adapter.data.sumOf { it.size }), storage.views!!.tvStorageSized.text)

        item(storage.views!!.rvStorage, storage.adapter.data.indexOf(uploaded)).findViewById<View>(R.id.iv_delete_apk).performClick()
        waitUntil { uploaded !in storage.adapter.data }
        storage.onBackPressedDispatcher.onBackPressed()
        // Leaving storage sets RESULT_OK. Handing that result to the install screen makes it
        // reload, which the last check relies on.
        assertEquals(Activity.RESULT_OK, shadowOf(storage).resultCode)
        shadowOf(install).receiveResult(forStorage.intent, Activity.RESULT_OK, null)
        runFor(1500)
        assertTrue(install.adapter.data.none { it.fileId == uploaded.fileId })
    }

    @Test
    fun anEmptyReloadEmptiesTheStorageList() {
        AppTestSupport.installProviders()
        val storage = Robolectric.buildActivity(CloudStorageActivity::class.java).setup().get()
        // Seeds one row made from Uri.EMPTY and a one-byte local file, so there is something for
        // the reload to clear.
        storage.adapter.setList(listOf(storage.parseUriToCloudApkFile(Uri.EMPTY, LocalFile(Uri.EMPTY, "a.apk", 1))!!))
        // loadApks is a suspend function, so it is launched in the activity's scope; the empty
        // list stands for a server reply with no APKs.
        storage.lifecycleScope.launch { storage.loadApks(mutableListOf()) }
        runFor(300)
        assertTrue(storage.adapter.data.isEmpty())
        assertEquals(View.VISIBLE, storage.views!!.llEmptyView.visibility)
    }

    @Test
    fun appsInstallOnPhonesPickedInTheTree() {
        val phone = AppTestSupport.signInWithTrialPhone("13900050002")
        val install = Robolectric.buildActivity(AppInstallActivity::class.java).setup().get()
        val apk = uploadAnInstalledApp(install)
        runFor(1000)

        // Selects the uploaded app's row by matching fileId, not by a fixed position.
        item(install.views!!.rvAppList, install.adapter.data.indexOfFirst { it.fileId == apk }).performClick()
        install.getTitleBar()!!.rightBtn.performClick()
        val forPhones = started(install, SelectCloudPhoneActivity::class.java.name)
        val select = Robolectric.buildActivity(SelectCloudPhoneActivity::class.java, forPhones.intent).setup().get()
        runFor(500)
        // Checks the row at position 1 of the phone tree.
        item(select.views!!.rvCp, 1).performClick()
        select.getTitleBar()!!.rightBtn.performClick()
        // The picker's own result code and intent are handed back, as the system would deliver
        // them.
        shadowOf(install).receiveResult(forPhones.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        waitUntil { AppTestSupport.toastText() == "安装应用成功" }
        assertTrue(installedApps(install, phone).any { it.appId == apk })
    }

    @Test
    fun appsUninstallFromTheSelectedPhones() {
        val phone = AppTestSupport.signInWithTrialPhone("13900050003")
        // Opening install with a phone extra makes it install on that phone directly; no phone
        // picker step follows below.
        val fromController = Intent(app, AppInstallActivity::class.java).putExtra("phone", phone)
        val install = Robolectric.buildActivity(AppInstallActivity::class.java, fromController).setup().get()
        val apk = uploadAnInstalledApp(install)
        runFor(1000)
        install.getTitleBar()!!.rightBtn.performClick()
        // With no app selected, the title button only warns.
        assertEquals("请选择应用", AppTestSupport.toastText())
        item(install.views!!.rvAppList, install.adapter.data.indexOfFirst { it.fileId == apk }).performClick()
        install.getTitleBar()!!.rightBtn.performClick()
        waitUntil { AppTestSupport.toastText() == "安装应用成功" }
        val before = installedApps(install, phone)

        val uninstall = Robolectric.buildActivity(AppUninstallActivity::class.java).setup().get()
        runFor(1500)
        item(uninstall.views!!.rvCp, 1).performClick()
        uninstall.getTitleBar()!!.rightBtn.performClick()
        val chips = findRecycler(ShadowDialog.getLatestDialog().window!!.decorView)
        // The chip at the app's index in the installed list is tapped, which requires the dialog
        // to list apps in the same order as the server returns them.
        item(chips, before.indexOfFirst { it.appId == apk }).findViewById<View>(R.id.chip_app).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        waitUntil { AppTestSupport.toastText() == "卸载成功" }
        // The installed list is read again from the server and must hold exactly one app fewer.
        assertEquals(before.size - 1, installedApps(install, phone).size)
    }

    @Test
    fun filesGoToThePhonesPickedInTheTree() {
        val phone = AppTestSupport.signInWithTrialPhone("13900050004")
        val files = Robolectric.buildActivity(FileManageActivity::class.java).setup().get()
        runFor(500)
        files.views!!.barChoose.performClick()
        // A raw-Uri ClipData carries two picked files, one of them empty, the way a multi-select
        // picker returns them.
        val clip = ClipData.newRawUri(null, picked("a.txt", "alpha".toByteArray()))
        clip.addItem(ClipData.Item(picked("empty.txt", ByteArray(0))))
        answerPicker(files, Intent().apply { clipData = clip })
        runFor(500)
        assertEquals(listOf("a.txt", "empty.txt"), files.adapter.data.map { it.name })

        files.getTitleBar()!!.rightBtn.performClick()
        val forPhones = started(files, SelectCloudPhoneActivity::class.java.name)
        val select = Robolectric.buildActivity(SelectCloudPhoneActivity::class.java, forPhones.intent).setup().get()
        runFor(500)
        item(select.views!!.rvCp, 1).performClick()
        select.getTitleBar()!!.rightBtn.performClick()
        shadowOf(files).receiveResult(forPhones.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        runStartedServices()
        runFor(300)
        // Once the service has the job, every row's status is non-negative.
        assertTrue(files.adapter.data.all { it.status >= 0 })
        waitUntil(30) { files.adapter.data.isEmpty() }
        // Only a.txt arrives on the phone; the empty file does not.
        assertEquals(listOf("/sdcard/a.txt"), phoneFiles(phone))
    }

    @Test
    fun aUserWithoutPhonesCannotPickFilesOrApks() {
        AppTestSupport.signIn("13900050005")
        val files = Robolectric.buildActivity(FileManageActivity::class.java).setup().get()
        runFor(500)
        files.views!!.barChoose.performClick()
        assertEquals(app.getString(R.string.cp_file_phone_zero_tint), AppTestSupport.toastText())
        // Drains every started intent and checks that none is a GET_CONTENT picker.
        assertTrue(generateSequence { shadowOf(files).nextStartedActivity }.none { it.action == Intent.ACTION_GET_CONTENT })
        val storage = Robolectric.buildActivity(CloudStorageActivity::class.java).setup().get()
        runFor(500)
        storage.getTitleBar()!!.rightBtn.performClick()
        // Passes whether no dialog exists or the latest one is already closed.
        assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
    }

    @Test
    fun aSnapshotIsSavedToTheAlbumAndToThePhone() {
        val phone = AppTestSupport.signInWithTrialPhone("13900050006")
        // Lets the sign-in and trial-phone work settle before the controller opens.
        runFor(3000)
        val controller = Robolectric.buildActivity(ControllerActivity::class.java,
            Intent(app, ControllerActivity::class.java).putExtra("phone", phone)).setup().get()
        runFor(1500)
        controller.views!!.moreBtn.performClick()
        runFor(300)
        // The seventh control-panel entry, position 6, leads to the screenshot screen.
        item(ShadowDialog.getLatestDialog().findViewById(R.id.rv_control), 6).performClick()
        // peek leaves the intent queued, so the next line can take it.
        waitUntil { shadowOf(controller).peekNextStartedActivity()?.component?.className == ScreenShotActivity::class.java.name }
        val forShot = shadowOf(controller).nextStartedActivity

        val album = Robolectric.buildActivity(ScreenShotActivity::class.java, forShot).setup().get()
        runFor(500)
        // The Gallery provider is registered under the MediaStore authority, so the app's album
        // saves reach it. With full set, saving is expected to fail.
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        gallery.full = true
        album.views!!.btnSaveLocal.performClick()
        waitUntil { AppTestSupport.toastText() == "保存到相册失败" }
        runFor(1500)
        // After a failed save the screen stays open, so the user can try again.
        assertFalse(album.isFinishing)
        gallery.full = false
        album.views!!.btnSaveLocal.performClick()
        waitUntil { album.isFinishing }
        assertTrue(gallery.saved.single().length() > 0)

        // A second screenshot screen is built from the same intent, this time for saving to the
        // phone.
        val cloud = Robolectric.buildActivity(ScreenShotActivity::class.java, forShot).setup().get()
        runFor(500)
        cloud.views!!.btnSaveCloud.performClick()
        waitUntil(30) { cloud.isFinishing }
        assertEquals("上传成功", AppTestSupport.toastText())
        // The uploaded name is the phone's cloudName followed by digits and .png, under /sdcard.
        assertTrue(phoneFiles(phone).single().matches(Regex("/sdcard/${phone.cloudName}\\d+\\.png")))
    }

    @Test
    fun withoutAPictureNeitherSaveEndsTheApp() {
        AppTestSupport.installProviders()
        // Built without an intent, the screen has no picture; each save then only toasts.
        val shot = Robolectric.buildActivity(ScreenShotActivity::class.java).setup().get()
        shot.views!!.btnSaveLocal.performClick()
        waitUntil { AppTestSupport.toastText() == "保存到相册失败" }
        shot.views!!.btnSaveCloud.performClick()
        runFor(300)
        assertEquals("无法获取截图", AppTestSupport.toastText())
    }

    /** CloudStorage from [install]'s upload tile: an installed app (after the one-time consent) goes to the cloud. */
    private fun uploadAnInstalledApp(install: AppInstallActivity): String {
        // A real APK file is needed because the installed package's sourceDir points to it, and
        // the upload reads the app from there.
        val apk = File(app.cacheDir, "notes.apk").apply { writeBytes(apkBytes()) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.notes"
                uid = 10123
                flags = ApplicationInfo.FLAG_HAS_CODE
                sourceDir = apk.path
                publicSourceDir = apk.path
                nonLocalizedLabel = "Notes"
            }
        })
        runFor(500)
        install.views!!.tvEmpty.performClick()
        val forStorage = started(install, CloudStorageActivity::class.java.name)
        val storage = Robolectric.buildActivity(CloudStorageActivity::class.java, forStorage.intent).setup().get()
        runFor(500)
        storage.getTitleBar()!!.rightBtn.performClick()
        // The consent dialog appears only while the grant is unset, so it is answered only when
        // the grant was unset before the tap.
        val asked = !AppPreference.getUserGrantGetInstalledApp()
        tapInDialog(R.id.bar_own_install)
        if (asked) tapInDialog(R.id.tv_ui_confirm)
        assertTrue(AppPreference.getUserGrantGetInstalledApp())
        runFor(1000)
        val apps = findRecycler(ShadowDialog.getLatestDialog().window!!.decorView)
        // Finds the row labelled Notes by scanning every position, since the list also holds other
        // installed apps.
        val notes = (0 until apps.adapter!!.itemCount).first {
            item(apps, it).findViewById<TextView>(R.id.tv_app).text == "Notes"
        }
        item(apps, notes).performClick()
        runStartedServices()
        waitUntil(30) { storage.adapter.data.any { it.name == "notes.apk" && it.localFile == null } }
        val fileId = storage.adapter.data.first { it.name == "notes.apk" }.fileId
        storage.onBackPressedDispatcher.onBackPressed()
        // The storage screen's result is handed back so the install screen reloads and lists the
        // new APK.
        shadowOf(install).receiveResult(forStorage.intent, shadowOf(storage).resultCode, null)
        return fileId
    }

    /**
     * The path is relative to the working directory of the test run.
     */
    private fun apkBytes() = File("target/android/resources.ap_").readBytes()

    /** A file as a document picker hands it over: a content Uri with its name and size. */
    private fun picked(name: String, bytes: ByteArray): Uri {
        val file = File(app.cacheDir, name).apply { writeBytes(bytes) }
        // The authority must be the one the app's FileProvider is registered under, or
        // getUriForFile throws.
        return FileProvider.getUriForFile(app, "com.melmevan.cloudphone.fileprovider", file)
    }

    /**
     * Takes pending requests-for-result in order and drops those before the first one whose class
     * name or action matches.
     */
    private fun started(activity: Activity, what: String) = generateSequence { shadowOf(activity).nextStartedActivityForResult }
        .first { it.intent.component?.className == what || it.intent.action == what }

    private fun answerPicker(activity: Activity, result: Intent) {
        // The picker is the first request with no component, because it is sent as an implicit
        // intent.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.component == null }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        runFor(500)
    }

    /** Runs the upload service for each start the app asked for, one instance as the system keeps it. */
    private fun runStartedServices() {
        // Waits until at least one start is queued, then handles every queued start.
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val running = service ?: Robolectric.buildService(FileUploadManagerService::class.java, intent).create()
            service = running
            // Each start reaches the same instance with flags 0 and start id 1.
            running.withIntent(intent).startCommand(0, 1)
        }
    }

    private fun tapInDialog(id: Int) {
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(id).performClick()
        runFor(300)
    }

    /**
     * Depth-first search that returns the first RecyclerView at or under root. Children without
     * one are skipped through runCatching, and NoSuchElementException is thrown when none is
     * found.
     */
    private fun findRecycler(root: View): RecyclerView = when (root) {
        is RecyclerView -> root
        is android.view.ViewGroup -> (0 until root.childCount).mapNotNull {
            runCatching { findRecycler(root.getChildAt(it)) }.getOrNull()
        }.first()
        else -> throw NoSuchElementException()
    }

    private fun item(list: RecyclerView, position: Int): View {
        runFor(100)
        list.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        // When the row has no holder yet, the list is measured and laid out at a fixed 1080×2400,
        // so that rows near the top get one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Calls the server synchronously on the IO dispatcher and blocks until the list of installed
     * apps is back; a reply without data fails the test.
     */
    private fun installedApps(owner: AppInstallActivity, phone: Phone) = runBlocking(Dispatchers.IO) {
        EasyHttp.post(owner).api(FetchCloudPhoneInstalledAppApi(PhoneOperatorParams(phone.cloudRegionId, listOf(phone.cloudId))))
            .execute(object : ResponseClass<HttpData<FetchCloudPhoneInstalledAppApi.Bean>>() {}).data!!.list
    }

    /** The files the stand-in's phone holds, from its stand-in-only path. */
    private fun phoneFiles(phone: Phone): List<String> {
        // Asks the server directly over HTTP for the file paths it records for this phone, without
        // going through the app.
        val request = Request.Builder().url("https://cloudphone.example/_stub/phone?cloudId=${phone.cloudId}").build()
        OkHttpClient().newCall(request).execute().use { response ->
            return JsonParser.parseString(response.body!!.string()).asJsonObject["files"].asJsonArray.map { it.asString }
        }
    }
}
