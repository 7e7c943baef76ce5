package com.alvedex.remotesdk.command;

import java.util.List;

import org.json.JSONObject;
import org.webrtc.PeerConnection;

import com.alvedex.remotesdk.command.message.WsPackage;
import com.alvedex.remotesdk.request.chain.Mapper;

/**
 * Maps the ICE server response by passing its "iceServers" string to
 * DeviceCommands.parseIceServers. It returns null when the reply has no such field.
 */
class IceServerConverter implements Mapper<WsPackage, List<PeerConnection.IceServer>> {
    IceServerConverter(DeviceCommands owner){
        this.owner = owner;
    }
    final DeviceCommands owner;
    @Override
    public List<PeerConnection.IceServer> map(WsPackage wsPackage) {
        JSONObject payload = wsPackage.getJsonData();
        String base64Server = payload == null ? null : payload.optString("iceServers", null);
        if(base64Server ==null){
            owner.logger.error("base64Server == nul");
            return null;
        }
        return owner.parseIceServers(base64Server);
    }
}
