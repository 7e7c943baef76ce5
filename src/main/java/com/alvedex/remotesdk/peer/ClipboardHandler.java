package com.alvedex.remotesdk.peer;

import android.text.TextUtils;

import com.alvedex.remotesdk.command.CommandListener;
import com.alvedex.remotesdk.command.PkgDispatcher;
import com.alvedex.remotesdk.command.message.WsPackage;
import com.alvedex.remotesdk.logging.Logger;

import org.json.JSONObject;

/**
 * Receives the phone's clipboard: an "OPER"/"COPY" package from the subscribed device with data
 * {"text": ...} is handed to the listener. Other OPER packages, and packages carrying a code
 * (replies), are ignored.
 */
public class ClipboardHandler implements CommandListener {
    Logger log = Logger.getInstance();
    private CopyListener listener;
    private String deviceId;

    public void setListener(CopyListener listener) {
        this.listener = listener;
    }

    /** Replaces any earlier subscription. */
    public void subscribe(String deviceId) {
        unsubscribe();
        this.deviceId = deviceId;
        PkgDispatcher.getInstance().registerHandler("OPER", deviceId, this);
    }

    public void unsubscribe() {
        if (deviceId != null) {
            PkgDispatcher.getInstance().unregisterHandler("OPER", deviceId);
            deviceId = null;
        }
    }

    @Override
    public void onCommand(WsPackage wsPackage) {
        JSONObject data = wsPackage.getJsonData();
        if (!TextUtils.equals(wsPackage.getCmd(), "COPY") || !TextUtils.isEmpty(wsPackage.getCode()) || data == null) {
            log.debug("clipboard ignores %s", wsPackage.getCmd());
            return;
        }
        if (listener != null) {
            listener.onCopy(data.optString("text"));
        }
    }

    public interface CopyListener {
        void onCopy(String content);
    }
}
