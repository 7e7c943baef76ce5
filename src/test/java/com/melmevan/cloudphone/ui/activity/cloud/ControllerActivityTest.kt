package com.melmevan.cloudphone.ui.activity.cloud

import android.app.Activity
import android.content.pm.ActivityInfo
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Base64
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.motion.proto.Direction
import app.motion.proto.MotionRecord
import com.alvedex.remotesdk.CameraView
import com.alvedex.remotesdk.RemoteSdk
import com.alvedex.remotesdk.RemoteView
import com.alvedex.remotesdk.bean.ResponseCode
import com.alvedex.remotesdk.command.WebSocketManager
import com.alvedex.remotesdk.command.message.WsPackage
import com.alvedex.remotesdk.peer.CameraPkgHandler
import com.alvedex.remotesdk.peer.VideoManager
import com.alvedex.remotesdk.peer.VideoPeer
import com.alvedex.remotesdk.request.IRequestHandle
import com.alvedex.remotesdk.request.IResponseCallback
import com.blankj.utilcode.util.ClipboardUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.protobuf.ByteString
import com.melmevan.cloudphone.AppTestSupport
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.ui.activity.cloud.alvedex.utils.SpUtils
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.webrtc.DataChannel
import java.nio.charset.StandardCharsets
import java.util.Collections

/**
 * The remote control of one phone (ControllerActivity over RemoteSdk) against the stand-in signalling server:
 * each job as the user starts it on the screen, or through the RemoteSdk calls no screen makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ControllerActivityTest {

    private lateinit var phone: Phone
    private var controller: ActivityController<ControllerActivity>? = null

    /** The SDK's socket and handlers are process-wide: a session left open would answer for the next test. */
    @After
    fun leave() {
        controller?.takeIf { !it.get().isDestroyed }?.pause()?.stop()?.destroy()
    }

    /** Opens the controller on the user's trial phone as the phone list does; returns once the video is up. */
    private fun open(number: String): ActivityController<ControllerActivity> {
        phone = AppTestSupport.signInWithTrialPhone(number)
        val intent = ControllerActivity.toController(RuntimeEnvironment.getApplication(), phone)
        controller = Robolectric.buildActivity(ControllerActivity::class.java, intent).setup()
        AppTestSupport.waitUntil { "连接成功" in toasts() }
        return controller!!
    }

    /** Texts of the toasts shown so far, in order. */
    private fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map { toast ->
        toast.view?.let { texts(it).joinToString(" ") } ?: ""
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A stand-in-only path of the backend (what the phone holds, its copy, heartbeats left unanswered). */
    private fun stub(name: String, vararg query: Pair<String, String>): JsonObject {
        val url = "https://cloudphone.example/_stub/$name".toHttpUrl().newBuilder().addQueryParameter("cloudId", phone.cloudId)
        query.forEach { url.addQueryParameter(it.first, it.second) }
        OkHttpClient().newCall(Request.Builder().url(url.build()).build()).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    private fun field(owner: Any, cls: Class<*>, name: String): Any? =
        cls.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    /** What reaches the phone's end of the video peer's input data channel. */
    private fun input(activity: ControllerActivity): MutableList<DataChannel.Buffer> {
        val manager = field(activity.views!!.remoteView, RemoteView::class.java, "videoManager") as VideoManager
        val channel = field(manager.peer, VideoPeer::class.java, "dataChannel") as DataChannel
        val received = Collections.synchronizedList(ArrayList<DataChannel.Buffer>())
        channel.registerObserver { received.add(it) }
        return received
    }

    private fun bytes(buffer: DataChannel.Buffer) = ByteArray(buffer.data.remaining()).also { buffer.data.duplicate().get(it) }

    /** The key frames among [received]: "keyCode/action". */
    private fun keys(received: List<DataChannel.Buffer>) = received.filter { !it.binary }
        .map { WsPackage.parse(String(bytes(it), StandardCharsets.UTF_8)) }
        .filter { it.cmd == "KEY" }.map { "${it.jsonData.getInt("keyCode")}/${it.jsonData.getInt("action")}" }

    private fun latestDialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /** Taps entry [position] of the control dialog opened from the "more" button. */
    private fun controlTile(activity: ControllerActivity, position: Int) {
        activity.views!!.moreBtn.performClick()
        AppTestSupport.runFor(300)
        val tiles = latestDialogView(R.id.rv_control) as RecyclerView
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppTestSupport.runFor(300)
    }

    /** The outcome of an SDK request: "0000 <data>" or the failure code. */
    @Suppress("UNCHECKED_CAST")
    private fun result(handle: IRequestHandle<*>): String {
        var outcome: String? = null
        (handle as IRequestHandle<Any?>).request(object : IResponseCallback<Any?> {
            override fun onSuccess(data: Any?) {
                outcome = "0000 " + (data as WsPackage).jsonData
            }

            override fun onFailed(code: ResponseCode) {
                outcome = code.errCode
            }
        })
        AppTestSupport.waitUntil(8) { outcome != null }
        return outcome!!
    }

    @Test
    fun keysTouchClipboardAndLeaving() {
        val controller = open("13900070001")
        val activity = controller.get()
        assertEquals(listOf("连接中", "连接成功"), toasts().filter { it.startsWith("连接") })
        assertEquals(1, stub("phone")["answers"].asInt)
        val received = input(activity)

        // Bottom bar: back, home, recents; the control dialog's volume keys.
        activity.views!!.ivBack.performClick()
        activity.views!!.ivHome.performClick()
        activity.views!!.ivTask.performClick()
        activity.views!!.moreBtn.performClick()
        AppTestSupport.runFor(300)
        latestDialogView(R.id.voice_up).performClick()
        activity.views!!.moreBtn.performClick()
        AppTestSupport.runFor(300)
        latestDialogView(R.id.voice_down).performClick()
        val codes = listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_APP_SWITCH, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN)
        assertEquals(codes.flatMap { listOf("$it/0", "$it/1") }, keys(received))

        // A touch in the middle of the view lands in the middle of the phone's 720 x 1280 screen.
        val view = activity.views!!.remoteView
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        val touch = MotionRecord.parseFrom(ByteString.copyFrom(received.last { it.binary }.data))
        assertEquals(Direction.DOWN, touch.direction)
        assertEquals(360, touch.samplesA[0].x)
        assertEquals(640, touch.samplesA[0].y)

        // Back in the controller after copying a text elsewhere: the phone gets it; the phone's copy comes back.
        controller.pause()
        ClipboardUtils.copyText("本机复制的文字")
        controller.resume()
        AppTestSupport.waitUntil(5) { stub("phone")["clipboard"].asString == "本机复制的文字" }
        assertEquals(1, stub("copy", "text" to "手机上复制的文字")["sent"].asInt)
        AppTestSupport.waitUntil(5) { ClipboardUtils.getText().toString() == "手机上复制的文字" }

        // Leaving returns the result the phone list reads and closes the signalling socket.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The controller fetched its own direct-API signature, so the list is told to fetch a new one.
        assertEquals(true, shadowOf(activity).resultIntent.getBooleanExtra("snapshot", false))
        controller.pause().stop().destroy()
        AppTestSupport.waitUntil(5) { WebSocketManager.getInstance().status == WebSocketManager.ConnectionStatus.DISCONNECTED }
        AppTestSupport.waitUntil(10) { stub("phone")["sockets"].asInt == 0 }
    }

    @Test
    fun controlDialogAndSdkCommands() {
        val controller = open("13900070002")
        val activity = controller.get()
        val sdk = field(activity, ControllerActivity::class.java, "remoteSdk") as RemoteSdk

        // Start and stop an installed app (no screen makes these calls); an app the phone lacks is refused.
        assertTrue(result(sdk.startApp("com.android.settings")).startsWith("0000"))
        assertTrue(result(sdk.startApp("com.android.browser")).startsWith("0000"))
        assertTrue(result(sdk.stopApp("com.android.browser")).startsWith("0000"))
        assertEquals(listOf("com.android.settings"), stub("phone")["running"].asJsonArray.map { it.asString })
        assertEquals("1404", result(sdk.startApp("com.example.absent")))

        // Clean background and shake from the control dialog.
        controlTile(activity, 4)
        AppTestSupport.waitUntil(5) { stub("phone")["running"].asJsonArray.size() == 0 }
        controlTile(activity, 5)
        AppTestSupport.waitUntil(5) { stub("phone")["shakeCount"].asInt == 1 }
        assertTrue(toasts().containsAll(listOf("清理后台成功", "摇一摇成功")))

        // Density "模糊" asks the phone for 360P; its new screen size comes back as an orientation.
        activity.views!!.moreBtn.performClick()
        AppTestSupport.runFor(300)
        latestDialogView(R.id.bar_density).performClick()
        AppTestSupport.runFor(300)
        val densities = ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content)
        val list = findRecycler(densities)!!
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTestSupport.waitUntil(5) { stub("phone")["resolution"].asString == "360P" }
        assertEquals(RemoteSdk.ResolutionEnum.P360, sdk.resolution)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun cameraAndMicrophoneGoToThePhone() {
        val activity = open("13900070003").get()
        val sdk = field(activity, ControllerActivity::class.java, "remoteSdk") as RemoteSdk
        val cameras = shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java))
        for ((id, facing) in listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            cameras.addCamera(id, characteristics)
        }
        val status = Collections.synchronizedList(ArrayList<String>())
        sdk.setRemoteSdkListener(object : RemoteSdk.RemoteSdkListener {
            override fun onSignalConnStatus(s: RemoteSdk.ConnStatus, code: String?, msg: String?) {}
            override fun onVideoConnStatusChange(s: RemoteSdk.ConnStatus, code: String?, msg: String?) {}
            override fun onVideoOrientationChange(o: RemoteSdk.OrientationEnum, w: Int, h: Int) {}
            override fun onCopy(content: String) {}
            override fun onCameraAudioConnStatusChange(s: RemoteSdk.ConnStatus, code: String?, msg: String?) {
                status.add("$s")
            }
        })

        // Front camera and microphone: the phone answers the offer and the upload connects.
        sdk.setCameraView(CameraView(activity, null))
        sdk.connectCamera(true)
        AppTestSupport.waitUntil(8) { status == listOf("CONNECTING", "CONNECTED") }
        assertTrue(stub("phone")["camera"].asBoolean)
        val handler = field(sdk, RemoteSdk::class.java, "cameraPkgHandler") as CameraPkgHandler
        assertEquals(true, field(handler, CameraPkgHandler::class.java, "frontCamera"))
        sdk.switchCamera(false)
        assertEquals(false, field(handler, CameraPkgHandler::class.java, "frontCamera"))

        sdk.disconnectCamera()
        AppTestSupport.waitUntil(5) { !stub("phone")["camera"].asBoolean }
    }

    @Test
    fun refusedSessionsAndALostHeartbeatAreShown() {
        val activity = open("13900070004").get()
        val sdk = field(activity, ControllerActivity::class.java, "remoteSdk") as RemoteSdk
        val url = SpUtils.inst(activity).mobileUrl!!
        fun signal(): Int = toasts().count { it == "连接成功" }

        // A session token the signalling server does not know: refused with 1001.
        val inner = String(Base64.decode(url.substringAfter("Code="), Base64.DEFAULT)) + "0"
        sdk.connectSignal(url.substringBefore("Code=") + "Code=" + Base64.encodeToString(inner.toByteArray(), Base64.NO_WRAP))
        AppTestSupport.waitUntil(8) { "连接断开: 1001 会话过期" in toasts() }

        // The same session opened again and again within 5 s: refused with 1306.
        repeat(5) {
            sdk.connectSignal(url)
            AppTestSupport.runFor(400)
        }
        AppTestSupport.waitUntil(8) { "连接断开: 1306 连接太频繁，5秒后再试" in toasts() }
        assertTrue("连接断开: 10004 Websocket断开" !in toasts())

        // Connected again, the heartbeat goes unanswered: the client closes the link and says so.
        AppTestSupport.runFor(5000)
        stub("heartbeat", "answer" to "false")
        val videos = signal()
        sdk.connectSignal(url)
        AppTestSupport.waitUntil(8) { signal() > videos }
        AppTestSupport.waitUntil(10) { "连接断开: 10004 Websocket断开" in toasts() }
        stub("heartbeat", "answer" to "true")
    }

    @Test
    fun restartFromTheControlDialogEndsTheSession() {
        val controller = open("13900070005")
        val activity = controller.get()
        val received = input(activity)
        controlTile(activity, 3)
        // The phone reboots and drops its video at once: keys no longer reach it.
        AppTestSupport.runFor(1000)
        activity.views!!.ivHome.performClick()
        assertEquals(emptyList<String>(), keys(received))
        AppTestSupport.waitUntil(15) { "重启成功" in toasts() }
        AppTestSupport.waitUntil(3) { activity.isFinishing }
    }
}
