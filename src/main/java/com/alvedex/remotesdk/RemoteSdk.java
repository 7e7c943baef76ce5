/*
 * Wraps one remote device session. connectSignal decodes a token into a device id, websocket URL
 * and token, then opens the shared websocket. When the socket reports CONNECTED, a session check
 * runs, and only if it succeeds is the signal reported as connected and the clipboard subscribed.
 * Video and input go through the RemoteView, camera and audio through a CameraPkgHandler, and app
 * commands through DeviceCommands, all keyed by the decoded deviceId. Every RemoteSdkListener
 * callback is posted through the Handler made in init(), so events before init() or after deInit()
 * never reach the listener.
 */
package com.alvedex.remotesdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alvedex.remotesdk.logging.LogPaths;
import com.alvedex.remotesdk.logging.Logger;
import com.alvedex.remotesdk.logging.QueryParser;
import com.alvedex.remotesdk.peer.CameraPkgHandler;
import com.alvedex.remotesdk.peer.ClipboardHandler;
import com.alvedex.remotesdk.bean.ResponseCode;
import com.alvedex.remotesdk.command.DeviceCommands;
import com.alvedex.remotesdk.command.PkgDispatcher;
import com.alvedex.remotesdk.command.WebSocketManager;
import com.alvedex.remotesdk.request.IRequestHandle;
import com.alvedex.remotesdk.request.IResponseCallback;
import com.alvedex.remotesdk.request.chain.Request;
import com.alvedex.remotesdk.request.chain.ThreadMode;

import java.nio.charset.Charset;
import java.util.UUID;

import org.webrtc.RendererCommon;

public class RemoteSdk {
    Logger logger = Logger.getInstance();
    private final Context context;
    private CameraView cameraView;
    private RemoteView remoteView;
    ClipboardHandler clipboardHandler;
    CameraPkgHandler cameraPkgHandler;

    /**
     * Clipboard content copied on the device reaches listener.onCopy through post, so it is
     * delivered on the handler's thread and is dropped while the handler is null.
     */
    ClipboardHandler.CopyListener copyListener = new ClipboardHandler.CopyListener() {
        @Override
        public void onCopy(String content) {
            post(() -> {
                if (listener != null) {
                    listener.onCopy(content);
                }
            });
        }
    };

    /**
     * Websocket events that arrive before init() are dropped. CONNECTED is not reported until
     * checkSession succeeds, while DISCONNECTED is reported at once with SIGNAL_DISCONNECTED.
     */
    WebSocketManager.StatusListener wsListener = new WebSocketManager.StatusListener() {
        @Override
        public void onStatusChange(WebSocketManager.ConnectionStatus status) {
            logger.debug("onWebsocketStatusChange " + status + " isInit:" + isInit);
            if (!isInit) {
                logger.error("onStatusChange Not init");
                return;
            }
            post(() -> {
                        switch (status) {
                            case CONNECTED:
                                checkSession();
                                break;
                            case DISCONNECTED:
                                notifyWebsocketConnStatus(ConnStatus.DISCONNECTED, ErrCode.SIGNAL_DISCONNECTED, "Failed to connect websocket");
                                break;
                            default:
                                break;
                        }
                    }
            );
        }
    };

    /**
     * Sends this instance's session id. Success reports CONNECTED, which also subscribes the
     * clipboard. Failure reports DISCONNECTED with the server's code and message, then closes the
     * websocket.
     */
    void checkSession() {

        logger.debug("checkSession");

        DeviceCommands.getInstance().checkSession(getSession()).request(new IResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                logger.debug("onSuccess");
                notifyWebsocketConnStatus(ConnStatus.CONNECTED, null, null);
            }

            @Override
            public void onFailed(ResponseCode errCode) {
                logger.error("checksession failed %s %s", errCode.getErrCode(), errCode.getMsg());
                // The empty-string concatenation turns whatever getErrCode returns into the String
                // that the listener callback takes.
                notifyWebsocketConnStatus(ConnStatus.DISCONNECTED, "" + errCode.getErrCode(), errCode.getMsg());
                disconnectSignal();
            }
        });
    }

    private Handler handler;
    private RemoteSdkListener listener;
    private String wsUrl;
    private String deviceId;
    private String token;
    /**
     * Makes init() run only once, and makes wsListener ignore socket events until init() has
     * finished.
     */
    private boolean isInit;

    public RemoteSdk(Context context) {
        this.context = context;
    }

    /**
     * Static, so it is shared by every RemoteSdk in the process and file logging is configured
     * once per process, not once per instance.
     */
    static boolean isLogInit;

    /**
     * Finds this process's name by matching its pid against the running app processes. It returns
     * null when no entry matches, and the log path then ends in "null".
     */
    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    private synchronized void initLog() {
        if (isLogInit) {
            return;
        }

        Logger.LoggerConfig config = new Logger.LoggerConfig();

        LogPaths.appContext = context;
        // Each process writes into its own subdirectory named after the process, so several
        // processes of one app keep separate log files.
        String logPath = LogPaths.getLogDir() + "/" + getCurProcessName(context);
        System.out.println("logPath：" + logPath);
        config.setLevel(Log.VERBOSE)
                .setSaveToFile(true)
                .setFileLevel(Log.VERBOSE)
                .setLogDir(logPath)
                .setMaxFileSize(536870912L)
                .setMaxFileCount(10)
                .setMaxBufferSize(4096);
        Logger.getInstance().init(context, config);
        isLogInit = true;
    }

    /**
     * Later calls return early once isInit is set. new Handler() binds to the calling thread's
     * Looper, so that thread must have one, and that is the thread every listener callback will
     * run on. isInit is set last, so wsListener cannot act before the handler and clipboardHandler
     * exist.
     */
    public synchronized void init() {
        logger.debug("init");


        if (isInit) {
            logger.debug("init  true");
            return;
        }
        initLog();
        handler = new Handler();
        clipboardHandler = new ClipboardHandler();
        clipboardHandler.setListener(copyListener);

        WebSocketManager.getInstance().addStatusListener(wsListener);

        isInit = true;
    }

    /**
     * The handler is cleared first, so anything posted afterwards is logged and discarded rather
     * than run. clipboardHandler is created in init(), so init() must have run before this is
     * called.
     */
    public void deInit() {
        handler = null;
        WebSocketManager.getInstance().removeStatusListener(wsListener);
        // The DISCONNECTED that would unsubscribe no longer arrives once the listener is removed.
        clipboardHandler.unsubscribe();
        if (remoteView != null) {
            remoteView.dispose();
        }
        if (cameraPkgHandler != null) {
            cameraPkgHandler.deInit();
        }

    }


    /**
     * Runs on the handler thread. CONNECTED subscribes the clipboard for the current deviceId and
     * DISCONNECTED unsubscribes it. CONNECTING changes no subscription but is still forwarded to
     * the listener along with its code and message.
     */
    void notifyWebsocketConnStatus(ConnStatus status, String errCode, String errMsg) {
        post(() -> {
            if (status == ConnStatus.CONNECTED) {
                clipboardHandler.subscribe(deviceId);
            } else if (status == ConnStatus.DISCONNECTED) {
                clipboardHandler.unsubscribe();
            }

            if (listener != null) {
                listener.onSignalConnStatus(status, errCode, errMsg);
            }
        });
    }

    /**
     * Every listener callback passes through here. Without a handler, which is the case before
     * init() or after deInit(), the runnable is logged and never executed.
     */
    void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            logger.error("handler is null");
        }
    }

    /**
     * Each call ends the earlier cameraPkgHandler and makes a new one. Whether a CameraView was
     * set is passed to init(), and only then is the view added as sink and bound to the handler's
     * EGL context, so set the view first.
     */
    public void connectCamera(boolean hasAudio) {
        logger.debug("connectCamera");
        // Disconnects and releases any earlier camera handler before the field is overwritten, so
        // two handlers are never connected at the same time.
        disconnectCamera();
        cameraPkgHandler = new CameraPkgHandler();
        cameraPkgHandler.init(context, cameraView != null, hasAudio);

        cameraPkgHandler.setConnStatusListener(new CameraPkgHandler.ConnStatusListener() {
            @Override
            public void onConnStatusChange(ConnStatus status, String errCode, String errMsg) {
                post(() -> {
                    if (listener != null) {
                        listener.onCameraAudioConnStatusChange(status, errCode, errMsg);
                    }
                });
            }
        });
        if (cameraView != null) {
            cameraPkgHandler.addSink(cameraView);
            cameraView.init(cameraPkgHandler.getEglBase().getEglBaseContext(), new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {
                    logger.debug("NEW_TAG createRender onFirstFrameRendered");
                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                    logger.debug("NEW_TAG createRender onFrameResolutionChanged");
                }
            });
        }

        // Uses the deviceId decoded by the most recent connectSignal, which is still null if no
        // token has been parsed yet.
        cameraPkgHandler.connect(deviceId);
    }

    /**
     * The field still holds the released handler afterwards; the next connectCamera replaces it.
     */
    public void disconnectCamera() {
        if (cameraPkgHandler != null) {
            cameraPkgHandler.disconnect();
            cameraPkgHandler.deInit();
        }
    }

    // 切换前后置
    public void switchCamera(boolean front) {
        if (cameraPkgHandler != null) {
            cameraPkgHandler.switchCamera(front);
        }
    }


    public void setRemoteSdkListener(RemoteSdkListener listener) {
        this.listener = listener;
    }

    /**
     * The view is initialised on every call. Its status and orientation events are forwarded to
     * the matching RemoteSdkListener methods through post.
     */
    public void setRemoteView(RemoteView remoteView) {
        this.remoteView = remoteView;
        remoteView.init();
        remoteView.setRemoteViewListener(new RemoteView.IRemoteViewListener() {
            @Override
            public void onConnStatusChange(ConnStatus status, String errCode, String errMsg) {
                post(() -> {
                    if (listener != null) {
                        listener.onVideoConnStatusChange(status, errCode, errMsg);
                    }
                });
            }

            @Override
            public void onOrientationChange(OrientationEnum orientation, int width, int height) {
                post(() -> {
                    if (listener != null) {
                        listener.onVideoOrientationChange(orientation, width, height);
                    }
                });
            }
        });
    }

    /**
     * Only stores and styles the view: aspect-balanced scaling, mirrored, drawn as a media
     * overlay. Rendering is wired up later, in connectCamera.
     */
    public void setCameraView(CameraView cameraView) {
        this.cameraView = cameraView;
        cameraView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
        cameraView.setMirror(true);
        cameraView.setZOrderMediaOverlay(true);
    }

    /**
     * Reports CONNECTING at once, then unregisters the VIDEO handler of the previous device while
     * deviceId still holds that device's id. The token's Code parameter is Base64 text; decoded as
     * UTF-8, it gives a second query string carrying Id, WsUrl and Token.
     */
    public void connectSignal(String connectToken) {
        logger.debug("connectToken %s", TextUtils.isEmpty(connectToken) ? "empty" : "***");
        notifyWebsocketConnStatus(ConnStatus.CONNECTING, null, null);

        if (!TextUtils.isEmpty(deviceId)) {
            PkgDispatcher.getInstance().unregisterHandler("VIDEO", deviceId);
        }

        QueryParser queryParser = new QueryParser(connectToken);
        String encodeUrl = queryParser.getParam("Code", null);
        byte[] buf = null;
        try {
            // Any exception while decoding, such as malformed Base64, is reported as INVALID_URL.
            // This happens before deviceId, wsUrl or token are touched.
            buf = Base64.decode(encodeUrl, Base64.DEFAULT);
        } catch (Exception e) {
            notifyWebsocketConnStatus(ConnStatus.DISCONNECTED, ErrCode.INVALID_URL, "Invalid url");
            return;
        }

        String decoded = new String(buf, Charset.forName("utf-8"));

        QueryParser decodedParser = new QueryParser(decoded);
        deviceId = decodedParser.getParam("Id");
        wsUrl = decodedParser.getParam("WsUrl");
        token = decodedParser.getParam("Token");
        logger.debug("deviceId " + deviceId);
        logger.debug("wsUrl " + wsUrl);
        logger.debug("token " + (TextUtils.isEmpty(token) ? "empty" : "***"));
        // All three values are required. If any is empty the call reports INVALID_URL and does not
        // connect, but the fields keep whatever was parsed.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(wsUrl) || TextUtils.isEmpty(token)) {
            notifyWebsocketConnStatus(ConnStatus.DISCONNECTED, ErrCode.INVALID_URL, "Invalid url");
            return;
        }
        // For example, WsUrl "W" and Token "t" give the socket address "W/cp/ws/t".
        WebSocketManager.getInstance().connect(wsUrl + "/cp/ws/" + token);
    }

    public void disconnectSignal() {
        logger.debug("disconnect");
        WebSocketManager.getInstance().disconnect();
    }

    /**
     * Without a RemoteView this returns P480 as the default.
     */
    public ResolutionEnum getResolution() {
        if (remoteView != null) {
            return remoteView.getResolution();
        } else {
            return ResolutionEnum.P480;
        }
    }

    /**
     * Connects the view to the deviceId from the last connectSignal; without a view, the call only
     * logs an error.
     */
    public void connectVideo() {
        logger.debug("connectVideo");
        if (remoteView != null) {
            remoteView.connect(deviceId);
        } else {
            logger.error("remoteView is null");
        }
    }

    /**
     * Goes straight to DeviceCommands with the current deviceId rather than through the
     * RemoteView, so it does not depend on a view being set.
     */
    public void sendPaste(String text) {
        DeviceCommands.getInstance().sendPaste(deviceId, text);
    }

    public void disconnectVideo() {
        logger.debug("disconnectVideo");
        if (remoteView != null) {
            remoteView.disconnect();
        } else {
            logger.error("remote view is null");
        }
    }

    /**
     * This and the input senders below silently do nothing when no RemoteView has been set.
     */
    public void setResolution(ResolutionEnum resolutionEnum) {
        if (remoteView != null) {
            remoteView.setResolution(resolutionEnum);
        }
    }

    public void sendTouchEvent(int x, int y, ActionEventEnum eventEnum) {
        if (remoteView != null) {
            remoteView.sendTouchEvent(x, y, eventEnum);
        }
    }

    public void sendKeyEvent(int keyCode, ActionEventEnum actionEventEnum) {
        if (remoteView != null) {
            remoteView.sendKeyEvent(keyCode, actionEventEnum);
        }
    }

    public void sendClickEvent(int x, int y) {
        if (remoteView != null) {
            remoteView.sendClickEvent(x, y);
        }
    }

    public void sendClickKeyEvent(int keyCode) {
        if (remoteView != null) {
            remoteView.sendClickKeyEvent(keyCode);
        }
    }

    /**
     * Wraps the command handle so that its callbacks are observed on the main thread; stopApp,
     * shake and cleanApp below do the same.
     */
    public IRequestHandle startApp(String pkgName) {
        return Request.fromHandle(DeviceCommands.getInstance().startApp(deviceId, pkgName)).observeOn(ThreadMode.MAIN);
    }

    public IRequestHandle stopApp(String pkgName) {
        return Request.fromHandle(DeviceCommands.getInstance().stopApp(deviceId, pkgName)).observeOn(ThreadMode.MAIN);
    }

    public IRequestHandle shake() {
        return Request.fromHandle(DeviceCommands.getInstance().sendShake(deviceId)).observeOn(ThreadMode.MAIN);
    }

    private String session;

    /**
     * Created lazily on first use and kept for the life of the instance, so repeated checkSession
     * calls from one RemoteSdk send the same id.
     */
    String getSession() {
        if (session == null) {
            session = UUID.randomUUID().toString();
        }
        return session;
    }

    public IRequestHandle cleanApp(boolean pauseAndClean) {
        return Request.fromHandle(DeviceCommands.getInstance().cleanApps(deviceId, pauseAndClean)).observeOn(ThreadMode.MAIN);
    }

    public interface RemoteSdkListener {
        void onSignalConnStatus(ConnStatus status, String errCode, String errMsg);

        void onVideoConnStatusChange(ConnStatus status, String errCode, String errMsg);

        void onVideoOrientationChange(OrientationEnum orientationEnum, int width, int height);

        void onCameraAudioConnStatusChange(ConnStatus status, String errCode, String errMsg);

        void onCopy(String content);
    }


    public enum ConnStatus {
        CONNECTING(1),
        CONNECTED(2),
        DISCONNECTED(3);
        public int status;

        ConnStatus(int status) {
            this.status = status;
        }


    }

    /**
     * Codes are Strings because they travel as the errCode argument of listener callbacks, next to
     * server codes that checkSession converts to text.
     */
    public static class ErrCode {
        public final static String SUCCESS = "0000";
        public final static String VIDEO_DISCONNECTED = "10001";
        // websocket 断开连接
        public final static String SIGNAL_DISCONNECTED = "10004";
        // 超时 timeout
        public final static String TIMEOUT = "10003";

        public final static String KICKOUT = "10005";
        // 无效的 URL
        public final static String INVALID_URL = "10006";

        public final static String INVALID_TOKEN = "1001";

        public final static String CONNECT_TOO_OFTEN = "1306";
    }

    public enum ResolutionEnum {


        P1080("1080P"),
        P720("720P"),
        P480("480P"),
        P360("360P"),
        P240("240P"),
        P120("120P");
        public String val;

        ResolutionEnum(String val) {
            this.val = val;
        }

        // 字符串转成 枚举
        public static ResolutionEnum valToEnum(String val) {
            ResolutionEnum[] vals = ResolutionEnum.values();
            for (int i = 0; i < vals.length; i++) {
                if (TextUtils.equals(vals[i].val, val)) {
                    return vals[i];
                }
            }
            return null;
        }
    }

    public enum ActionEventEnum {
        DOWN(0),
        UP(1),
        MOVE(2);
        public int val;

        ActionEventEnum(int val) {
            this.val = val;
        }
    }


    public enum OrientationEnum {
        VERTICAL(1),
        HORIZON(2);
        public int val;

        OrientationEnum(int val) {
            this.val = val;
        }
    }
}
