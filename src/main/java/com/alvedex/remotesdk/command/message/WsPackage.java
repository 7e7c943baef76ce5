/*
 * Carries one message of the device protocol and converts it to and from JSON text. parse reads
 * every wire field with the opt methods, then derives key from service and seq. toJson writes the
 * wire fields back; key and transport stay local and are never written by toJson. Getters and
 * setters hold no logic, except getJsonData, which exposes data only when it is a JSONObject.
 */
package com.alvedex.remotesdk.command.message;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WsPackage implements Serializable {
    String service;
    String cmd;
    /**
     * seq is 0 both for a newly built package and when parse finds no seq field.
     */
    int seq;

    String code;

    /**
     * Holds the payload as whatever JSON value it is: a JSONObject, a JSONArray, a string, another
     * JSON value or null.
     */
    Object data;
    String from;
    String to;
    String message;
    String key;

    /**
     * Neither parse nor toJson reads or writes this field; it changes only through setTransport.
     */
    Transport transport;

    public enum Transport {
        WEBSOCKET, WEBRTC
    }

    public static WsPackage parse(String content) {
        try {
            // Invalid JSON throws JSONException here and parse returns null, so callers must check
            // for null.
            JSONObject json = new JSONObject(content);
            WsPackage wsPackage = new WsPackage();
            // optString turns a missing field into an empty string, not null.
            wsPackage.setService(json.optString("service"));
            wsPackage.setCmd(json.optString("cmd"));
            wsPackage.setSeq(json.optInt("seq"));
            wsPackage.setFrom(json.optString("from"));
            wsPackage.setTo(json.optString("to"));
            wsPackage.setCode(json.optString("code"));
            wsPackage.setMessage(json.optString("message"));
            // opt keeps the payload as whatever JSON type it had, without conversion.
            wsPackage.setData(json.opt("data"));
            wsPackage.setKey(WsPackage.buildKey(wsPackage));
            return wsPackage;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String buildKey(WsPackage wsPackage) {
        // Joins service and seq with no separator; for example, service CAMERA with seq 12 gives
        // CAMERA12.
        return wsPackage.getService() + wsPackage.getSeq();
    }

    /**
     * 将数据包转换为json
     */
    public static String toJson(WsPackage wsPackage) {
        JSONObject json = new JSONObject();
        try {

            // org.json removes a key when it is put with null, so unset fields are left out of the
            // output text; seq is always written.
            json.put("service", wsPackage.getService());
            json.put("cmd", wsPackage.getCmd());
            json.put("seq", wsPackage.getSeq());
            json.put("code", wsPackage.getCode());
            json.put("message", wsPackage.getMessage());
            json.put("from", wsPackage.getFrom());
            json.put("to", wsPackage.getTo());
            json.put("data", wsPackage.getData());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    public String getCmd() {
        return cmd;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * 返回码
     */
    public String getCode() {
        return code;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public JSONObject getJsonData() {
        // Returns null when data is a JSONArray, a string, any other type, or unset.
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        return null;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public Object getData() {
        return data;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setService(String service) {
        this.service = service;
    }

    public int getSeq() {
        return seq;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getService() {
        return service;
    }

    public String getTo() {
        return to;
    }

    @Override
    public String toString() {
        return "WsPkg{" +
                "service='" + service + '\'' +
                ", cmd='" + cmd + '\'' +
                ", seq=" + seq +
                ", code='" + code + '\'' +
                ", data=" + data +
                ", from=" + from +
                ", to=" + to +
                ", msg=" + message +
                ", key=" + key +
                '}';
    }
}
