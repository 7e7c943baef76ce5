/*
 * Callback through which a received WsPackage is handed to a receiver.
 */
package com.alvedex.remotesdk.command;

import com.alvedex.remotesdk.command.message.WsPackage;

public interface CommandListener {
    void onCommand(WsPackage wsPackage);
}
