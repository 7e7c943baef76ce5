/* Stand-in for the cloud-phone backend and its signalling server (no such server can be had here):
   the in-memory state both share, its records and the stand-in data file. */
package com.melmevan.cloudphone.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {
    static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    final JsonObject data;
    final long startedAt = System.currentTimeMillis();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Grant> tokens = new LinkedHashMap<>();
    final Map<String, Sms> sms = new LinkedHashMap<>();
    final Map<String, Long> lastSms = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Phone> phones = new LinkedHashMap<>();
    final Map<String, Trade> trades = new LinkedHashMap<>();
    final Map<String, Blob> blobs = new LinkedHashMap<>();
    final Map<String, JsonObject> userApps = new LinkedHashMap<>();
    final Map<String, CloudFile> cloudFiles = new LinkedHashMap<>();
    final Map<String, Grant> cmdGrants = new LinkedHashMap<>();
    final Map<String, Grant> uploadGrants = new LinkedHashMap<>();
    final Map<String, Grant> wsGrants = new LinkedHashMap<>();
    final Set<String> usedOaids = new LinkedHashSet<>();
    final List<JsonObject> feedback = new ArrayList<>();
    private long seq = 1000000;

    State(String dataFile) throws Exception {
        try (var in = dataFile == null ? State.class.getResourceAsStream("/stub-data.json")
                : new java.io.FileInputStream(dataFile)) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    static String time(long ms) {
        return TIME.format(Instant.ofEpochMilli(ms));
    }

    static String alnum(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) sb.append(ALNUM.charAt(RANDOM.nextInt(ALNUM.length())));
        return sb.toString();
    }

    JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    /** The plan group whose phoneTypeId is the given type, or null. */
    JsonObject planGroup(String phoneType) {
        for (JsonElement g : list("planGroups"))
            if (g.getAsJsonObject().get("phoneTypeId").getAsString().equals(phoneType)) return g.getAsJsonObject();
        return null;
    }

    /** The active groups of a user, by sort. */
    List<Group> groupsOf(String userId) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) if (!g.deleted && g.user.equals(userId)) out.add(g);
        out.sort((a, b) -> Integer.compare(a.sort, b.sort));
        return out;
    }

    List<Phone> phonesOf(String userId) {
        List<Phone> out = new ArrayList<>();
        for (Phone p : phones.values()) if (!p.deleted && p.user.equals(userId)) out.add(p);
        return out;
    }

    Phone phoneByCloudId(String cloudId) {
        for (Phone p : phones.values()) if (!p.deleted && p.cloudId.equals(cloudId)) return p.refresh();
        return null;
    }

    /** Field names are the client's JSON keys (repository/entity/User.kt). */
    static final class User {
        String id, wechatUid, wxinfo = "", qqUid, qqinfo = "", nickname;
        int gender;
        String avatar = "", imei;
        boolean viped;
        String vipEndTime, registerTime;
        boolean status = true;
        String phone = "";
        boolean isTrialed;
        transient boolean deleted;
    }

    static final class Group {
        String name, desc;
        boolean status = true;
        String createTime;
        int sort;
        String id, user;
        transient boolean deleted;
    }

    static final class Phone {
        String id, user, name, system, phoneType, payType, expire, cloudId, cloudName, cloudRegionId,
                cloudRegionName, cloudProductModelId, cloudProductModelName, cloudProductStatus, cloudStatus,
                dpi, storage, ram, cpu;
        boolean status;
        transient String groupId, busyStatus = "CREATING", clipboard = "", resolution = "720P";
        transient long expireAt, busyUntil;
        transient boolean deleted, navBarVisible = true, camera;
        transient int shakeCount, orientation = 1, answers, candidates;
        transient final List<App> apps = new ArrayList<>();
        transient final Map<String, String> files = new LinkedHashMap<>();
        transient final LinkedHashSet<String> running = new LinkedHashSet<>();

        /** Computes the fields that follow from the clock: usable while unexpired, START once not busy. */
        Phone refresh() {
            long now = System.currentTimeMillis();
            status = !deleted && expireAt > now;
            cloudStatus = !status ? "STOP" : now < busyUntil ? busyStatus : "START";
            cloudProductStatus = status ? "RUNNING" : "EXPIRED";
            expire = time(expireAt);
            return this;
        }

        boolean started() {
            return refresh().status && "START".equals(cloudStatus);
        }

        App app(String packageName) {
            for (App a : apps) if (a.PackageName.equals(packageName)) return a;
            return null;
        }
    }

    /** An installed app; field names are CloudPhoneInstalledAppInfo's JSON keys. */
    static final class App {
        String AppId, ApkName, AppName, CloudPhoneId;
        long UpdateTime;
        int IsAdmin;
        String VersionName;
        long AppSize, CreateTime;
        String PackageName;
    }

    static final class Trade {
        String subject, outTradeNo, payment;
        boolean status;
        String createTime, updateTime, type;
        boolean tradeFinished;
        String tradeStatus;
        int quantity;
        double amount;
        String tradeBuyerNo = "", tradeNo = "", id;
        transient String user, plan, target;
    }

    /** A cloud-storage APK record; field names are CloudApkFile's JSON keys. */
    static final class CloudFile {
        String user, region;
        boolean status = true;
        String createTime;
        boolean canInstall = true;
        String fileId, packageName = "";
        long versionCode;
        String versionName = "", appName = "", apkName = "", icon;
        long size;
        String name, id;
    }

    static final class Sms {
        String phone, code, requestId;
        long expiresAt;
        boolean used;
    }

    static final class Blob {
        String owner, name;
        byte[] bytes;
        JsonObject meta;
    }

    /** A credential handed out with a lifetime: login token, direct-API signature, upload token, remote session. */
    static final class Grant {
        String user, region, secret, cloudId;
        long expiresAt;
        final Set<String> ids = new LinkedHashSet<>();
        final List<Long> connects = new ArrayList<>();

        Grant(String user, long ttlMs) {
            this.user = user;
            this.expiresAt = System.currentTimeMillis() + ttlMs;
        }

        boolean valid() {
            return System.currentTimeMillis() < expiresAt;
        }
    }
}
