/* Stand-in for the cloud-phone backend (no such server can be had here): the phones themselves —
   trial phones, the twelve phone/action actions, the direct phone API (signature + RToken, connect status,
   a snapshot drawn from the phone's state, shell commands), the file service and release downloads. */
package com.melmevan.cloudphone.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melmevan.cloudphone.stubserver.State.App;
import com.melmevan.cloudphone.stubserver.State.Blob;
import com.melmevan.cloudphone.stubserver.State.CloudFile;
import com.melmevan.cloudphone.stubserver.State.Grant;
import com.melmevan.cloudphone.stubserver.State.Group;
import com.melmevan.cloudphone.stubserver.State.Phone;
import com.melmevan.cloudphone.stubserver.State.User;
import com.melmevan.cloudphone.stubserver.StubServer.Fail;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import static com.melmevan.cloudphone.stubserver.Backend.obj;
import static com.melmevan.cloudphone.stubserver.Backend.opt;
import static com.melmevan.cloudphone.stubserver.Backend.str;
import static com.melmevan.cloudphone.stubserver.Backend.strings;

final class Phones {
    private static final long MINUTE = 60_000L;
    private final StubServer server;
    private final State state;

    Phones(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    /** The newcomer trial phone: specs of the first plan group, region and length from the data file, CREATING for 3 s. */
    Phone create(User u, Group g) {
        JsonObject spec = state.list("planGroups").get(0).getAsJsonObject(), trial = state.data.getAsJsonObject("trial");
        long now = System.currentTimeMillis();
        Phone p = new Phone();
        p.id = state.nextId("p");
        p.user = u.id;
        p.groupId = g.id;
        p.name = "云手机" + (state.phonesOf(u.id).size() + 1);
        p.system = str(trial, "system");
        p.phoneType = p.cloudProductModelId = str(spec, "phoneTypeId");
        p.cloudProductModelName = str(spec, "name");
        p.payType = "ONDEMAND";
        byte[] id = new byte[6];
        State.RANDOM.nextBytes(id);
        p.cloudId = "cp" + HexFormat.of().formatHex(id);
        p.cloudName = p.cloudId;
        p.cloudRegionId = str(trial, "regionId");
        p.cloudRegionName = str(trial, "regionName");
        p.dpi = str(spec, "dpi");
        p.storage = str(spec, "storage");
        p.ram = str(spec, "ram");
        p.cpu = str(spec, "cpu");
        p.expireAt = now + trial.get("minutes").getAsLong() * MINUTE;
        p.busyUntil = now + 3000;
        preinstall(p);
        state.phones.put(p.id, p);
        StubServer.log("trial phone " + p.id + " (" + p.cloudId + ") for user " + u.id);
        return p.refresh();
    }

    private void preinstall(Phone p) {
        p.apps.clear();
        for (JsonElement e : state.list("preinstalledApps")) {
            JsonObject a = e.getAsJsonObject();
            p.apps.add(app(p, "sys-" + str(a, "PackageName"), str(a, "PackageName"), str(a, "AppName"),
                    str(a, "PackageName") + ".apk", str(a, "VersionName"), a.get("AppSize").getAsLong(), 1));
        }
    }

    private static App app(Phone p, String id, String pkg, String name, String apk, String version, long size, int admin) {
        App a = new App();
        a.AppId = id;
        a.PackageName = pkg;
        a.AppName = name;
        a.ApkName = apk;
        a.VersionName = version;
        a.AppSize = size;
        a.IsAdmin = admin;
        a.CloudPhoneId = p.cloudId;
        a.CreateTime = a.UpdateTime = System.currentTimeMillis();
        return a;
    }

    /** Account deleted: the phone goes away and its remote sessions end. */
    void release(Phone p) {
        p.deleted = true;
        server.signal.toDevice(p, "VIDEO", "DISCONNECT", obj("reason", "released"));
    }

    /** A phone record (by backend id) of this user. */
    Phone own(User u, String id) {
        Phone p = state.phones.get(id);
        if (p == null || p.deleted || !p.user.equals(u.id)) throw new Fail(400, "云手机不存在");
        return p.refresh();
    }

    /** A phone (by cloud id) of this user. */
    private Phone cloud(User u, String cloudId) {
        Phone p = state.phoneByCloudId(cloudId);
        if (p == null || !p.user.equals(u.id)) throw new Fail(400, "云手机不存在: " + cloudId);
        return p;
    }

    private Phone running(User u, String cloudId) {
        Phone p = cloud(u, cloudId);
        if (!p.started()) throw new Fail(400, p.status ? "云手机未就绪，请稍后再试" : "云手机已过期");
        return p;
    }

    // ---- phone/action

    Object action(User u, String action, JsonObject params) {
        long now = System.currentTimeMillis();
        switch (action) {
            case "GetCmdApiSignature": {
                Grant g = new Grant(u.id, 20 * MINUTE);
                g.region = opt(params, "Region");
                for (String id : strings(params, "Ids")) {
                    Phone p = state.phoneByCloudId(id);
                    if (p != null && p.user.equals(u.id)) g.ids.add(id);
                }
                if (g.ids.isEmpty()) throw new Fail(400, "没有可操作的云手机");
                g.secret = State.alnum(32);
                String signature = State.alnum(48);
                state.cmdGrants.put(signature, g);
                return obj("Signature", signature, "RToken", g.secret, "ApiUrl", server.base() + "/alvedex");
            }
            case "GetPhonePageUrl": {
                Phone p = running(u, str(params, "Id"));
                int minutes = params.has("Duration") ? (int) Backend.num(params, "Duration") : 30;
                if (minutes < 1 || minutes > 24 * 60) throw new Fail(400, "Duration 应为1-1440分钟");
                Grant g = new Grant(u.id, minutes * MINUTE);
                g.cloudId = p.cloudId;
                // The token is drawn until the Base64 of the inner query has no '+', '/' or '=',
                // so the value survives any URL decoding of the outer query unchanged.
                String token, code;
                do {
                    String inner = "Id=" + p.cloudId + "&WsUrl=" + server.wsBase() + "&Token=";
                    token = State.alnum(32 + (3 - (inner.length() + 32) % 3) % 3);
                    code = Base64.getEncoder().encodeToString((inner + token).getBytes(StandardCharsets.UTF_8));
                } while (code.matches(".*[+/=].*"));
                state.wsGrants.put(token, g);
                return obj("Url", server.base() + "/cp/page?_=0&Code=" + code);
            }
            case "GetCpfsUrl":
                return obj("WebFsUrl", server.base() + "/cpfs");
            case "GetUploadToken": {
                Grant g = new Grant(u.id, 30 * MINUTE);
                g.region = opt(params, "Region");
                String token = State.alnum(40);
                state.uploadGrants.put(token, g);
                return obj("Token", token);
            }
            case "AddUserApp": {
                Blob b = blob(u, str(params, "FileId"));
                JsonObject rec = params.deepCopy();
                rec.addProperty("owner", u.id);
                rec.addProperty("Name", b.name);
                state.userApps.put(str(params, "FileId"), rec);
                return null;
            }
            case "DeleteUserApp": {
                List<String> ids = strings(params, "AppIds");
                for (String id : ids) {
                    JsonObject rec = state.userApps.get(id);
                    if (rec == null || !str(rec, "owner").equals(u.id)) throw new Fail(400, "应用不存在: " + id);
                }
                for (String id : ids) state.userApps.remove(id);
                return null;
            }
            case "InstallCloudPhoneApp": {
                List<Phone> targets = new ArrayList<>();
                for (String id : strings(params, "Ids")) targets.add(running(u, id));
                List<CloudFile> files = new ArrayList<>();
                for (String id : strings(params, "AppIds")) {
                    CloudFile f = null;
                    for (CloudFile x : state.cloudFiles.values()) if (x.status && x.user.equals(u.id) && x.fileId.equals(id)) f = x;
                    if (f == null || !f.canInstall || f.packageName.isEmpty()) throw new Fail(400, "应用不存在或不可安装: " + id);
                    files.add(f);
                }
                for (Phone p : targets) for (CloudFile f : files) {
                    App old = p.app(f.packageName);
                    if (old != null && old.IsAdmin == 1) throw new Fail(400, "系统应用不可覆盖: " + f.packageName);
                    App a = app(p, f.fileId, f.packageName, f.appName.isEmpty() ? f.name : f.appName, f.apkName.isEmpty() ? f.name : f.apkName,
                            f.versionName, f.size, 0);
                    if (old != null) {
                        a.CreateTime = old.CreateTime;
                        p.apps.remove(old);
                    }
                    p.apps.add(a);
                }
                return null;
            }
            case "UninstallCloudPhoneApp": {
                List<Phone> targets = new ArrayList<>();
                for (String id : strings(params, "Ids")) targets.add(running(u, id));
                List<String> appIds = strings(params, "AppIds");
                for (Phone p : targets) for (App a : p.apps)
                    if (appIds.contains(a.AppId) && a.IsAdmin == 1) throw new Fail(400, "系统应用不可卸载: " + a.AppName);
                for (Phone p : targets) p.apps.removeIf(a -> {
                    boolean gone = appIds.contains(a.AppId);
                    if (gone) p.running.remove(a.PackageName);
                    return gone;
                });
                return null;
            }
            case "ListCloudPhoneApp": {
                List<App> all = new ArrayList<>();
                for (String id : strings(params, "Ids")) all.addAll(cloud(u, id).apps);
                return obj("List", all);
            }
            case "DistributeCloudPhoneFile": {
                List<String> fileIds = strings(params, "FileIds"), names = strings(params, "FileNames");
                String dir = params.has("Path") ? str(params, "Path") : "/sdcard/";
                List<Phone> targets = new ArrayList<>();
                for (String id : strings(params, "Ids")) targets.add(running(u, id));
                for (int i = 0; i < fileIds.size(); i++) {
                    Blob b = blob(u, fileIds.get(i));
                    for (Phone p : targets) p.files.put(dir + (i < names.size() ? names.get(i) : b.name), fileIds.get(i));
                }
                return null;
            }
            case "RebootCloudPhone":
            case "RecoverCloudPhone": {
                boolean recover = action.equals("RecoverCloudPhone");
                List<Phone> targets = new ArrayList<>();
                for (JsonElement e : params.getAsJsonArray("CloudPhones")) {
                    Phone p = cloud(u, str(e.getAsJsonObject(), "Id"));
                    if (!p.status) throw new Fail(400, "云手机已过期");
                    targets.add(p);
                }
                for (Phone p : targets) {
                    p.busyStatus = "REBOOTING";
                    p.busyUntil = now + 5000;
                    p.running.clear();
                    p.orientation = 1;
                    if (recover) {
                        preinstall(p);
                        p.files.clear();
                        p.clipboard = "";
                        p.navBarVisible = true;
                    }
                    server.signal.toDevice(p, "VIDEO", "DISCONNECT", obj("reason", recover ? "recover" : "reboot"));
                }
                return null;
            }
            default:
                throw new Fail(400, "不支持的操作: " + action);
        }
    }

    private Blob blob(User u, String fileId) {
        Blob b = state.blobs.get(fileId);
        if (b == null || !b.owner.equals(u.id)) throw new Fail(400, "文件不存在: " + fileId);
        return b;
    }

    // ---- direct phone API: ApiUrl/cloudPhone/cmd/<cmd>?Signature=..., body {RToken, Id, ...}

    Object direct(String cmd, String signature, JsonObject b) {
        Grant g = signature == null ? null : state.cmdGrants.get(signature);
        if (g == null || !g.valid() || !g.secret.equals(opt(b, "RToken"))) throw new Fail(100401, "Signature 无效或已过期");
        switch (cmd) {
            case "getConnectStatus": {
                List<JsonObject> out = new ArrayList<>();
                for (String id : strings(b, "Ids")) {
                    Phone p = g.ids.contains(id) ? state.phoneByCloudId(id) : null;
                    boolean up = p != null && p.user.equals(g.user) && p.started();
                    out.add(obj("Id", id, "ConnectStatus", up ? "CONNECTED" : "UNCONNECTED"));
                }
                return obj("StatusInfos", out);
            }
            case "screenShot":
                return obj("Img", Base64.getEncoder().encodeToString(snapshot(target(g, b))));
            case "sendShellCmd":
                return obj("Result", StubServer.GSON.toJson(shell(target(g, b), str(b, "Cmd"))));
            default:
                throw new Fail(100404, "unknown command " + cmd);
        }
    }

    private Phone target(Grant g, JsonObject b) {
        Phone p = g.ids.contains(opt(b, "Id")) ? state.phoneByCloudId(opt(b, "Id")) : null;
        if (p == null || !p.user.equals(g.user)) throw new Fail(100403, "云手机不在签名范围内");
        if (!p.started()) throw new Fail(100409, "云手机未运行");
        return p;
    }

    /** "api sdk/<SERVICE>/<CMD>?k=v": the commands the app sends change the phone's state. */
    private JsonObject shell(Phone p, String cmd) {
        String[] parts = cmd.replaceFirst("^api sdk/", "").split("\\?", 2);
        Map<String, String> args = StubServer.form(parts.length > 1 ? parts[1] : null);
        switch (parts[0]) {
            case "SENSOR/SHAKE":
                p.shakeCount++;
                return obj("code", "0", "msg", "shake " + p.shakeCount);
            case "UTIL/CLEAN_ALL_APP": {
                int n = p.running.size();
                if (!"true".equals(args.get("cleanTop")) && n > 0) {
                    String top = new ArrayList<>(p.running).get(n - 1);
                    p.running.clear();
                    p.running.add(top);
                } else {
                    p.running.clear();
                }
                return obj("code", "0", "msg", "cleaned " + (n - p.running.size()));
            }
            case "UTIL/BOTTOM_NAVIGATION":
                p.navBarVisible = "true".equals(args.get("enable"));
                return obj("code", "0", "msg", "navigation " + (p.navBarVisible ? "shown" : "hidden"));
            default:
                throw new Fail(100400, "unsupported command: " + cmd);
        }
    }

    /** A 180x320 PNG drawn from the phone's state: status bar, foreground app, clipboard, navigation bar. */
    byte[] snapshot(Phone p) {
        int w = 180, h = 320, hue = p.cloudId.hashCode();
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(Color.getHSBColor((hue & 0xff) / 255f, 0.35f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0, 0, 0, 90));
        g.fillRect(0, 0, w, 14);
        String top = p.running.isEmpty() ? null : new ArrayList<>(p.running).get(p.running.size() - 1);
        if (top != null) {
            g.setColor(Color.WHITE);
            g.fillRoundRect(12, 30, w - 24, h - 90, 12, 12);
        }
        for (int i = 0; top == null && i < Math.min(p.apps.size(), 16); i++) {
            g.setColor(Color.getHSBColor((p.apps.get(i).PackageName.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
            g.fillRoundRect(18 + (i % 4) * 40, 40 + (i / 4) * 48, 28, 28, 8, 8);
        }
        g.setColor(Color.RED);
        if (p.camera) g.fillOval(w - 12, 4, 6, 6);
        g.setColor(p.candidates > 0 ? Color.GREEN : Color.YELLOW);
        if (p.answers > 0) g.fillOval(w - 22, 4, 6, 6);
        if (p.navBarVisible) {
            g.setColor(Color.BLACK);
            g.fillRect(0, h - 28, w, 28);
            g.setColor(Color.WHITE);
            g.setStroke(new BasicStroke(2));
            g.drawOval(w / 2 - 7, h - 21, 14, 14);
        }
        try {
            g.setColor(Color.DARK_GRAY);
            g.drawString(String.format("%tR", System.currentTimeMillis()), 6, 11);
            g.drawString(p.cloudId + " " + p.cloudStatus, 14, h - 56);
            if (top != null) g.drawString(top, 18, 52);
            if (!p.clipboard.isEmpty()) g.drawString("clip: " + p.clipboard, 14, h - 40);
        } catch (Throwable noFonts) {
            // a machine without fonts still gets the picture, without its text
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- file service: WebFsUrl/cp/fs/upload?token=..., multipart part "file"

    Object upload(String token, String contentType, byte[] body) {
        Grant g = token == null ? null : state.uploadGrants.get(token);
        if (g == null || !g.valid()) throw new Fail(100401, "上传 token 无效或已过期");
        String boundary = contentType == null ? null : contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        if (boundary == null || boundary.equals(contentType)) throw new Fail(100400, "需要 multipart/form-data");
        String text = new String(body, StandardCharsets.ISO_8859_1), sep = "--" + boundary;
        for (int at = text.indexOf(sep); at >= 0; ) {
            int next = text.indexOf("\r\n" + sep, at + sep.length()), head = text.indexOf("\r\n\r\n", at);
            if (next < 0 || head < 0 || head > next) break;
            String headers = text.substring(at, head);
            if (headers.matches("(?is).*name=\"file\".*")) {
                String name = new String(headers.replaceFirst("(?is).*filename=\"([^\"]*)\".*", "$1")
                        .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                return store(g, name, java.util.Arrays.copyOfRange(body, head + 4, next));
            }
            at = next + 2;
        }
        throw new Fail(100400, "缺少文件字段 file");
    }

    private JsonObject store(Grant g, String name, byte[] bytes) {
        if (bytes.length == 0) throw new Fail(100400, "文件为空: " + name);
        String fileId;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(g.user.getBytes(StandardCharsets.UTF_8));
            fileId = HexFormat.of().formatHex(md.digest(bytes)).substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JsonObject meta = obj("FileId", fileId, "FileSize", bytes.length, "AppSize", bytes.length, "ApkName", name,
                "AppName", name.replaceFirst("\\.[^.]*$", ""));
        Map<String, String> m = manifest(bytes);
        if (m.containsKey("package")) {
            meta.addProperty("PackageName", m.get("package"));
            meta.addProperty("VersionName", m.getOrDefault("versionName", ""));
            meta.addProperty("VersionCode", Long.parseLong(m.getOrDefault("versionCode", "0")));
            if (m.containsKey("label")) meta.addProperty("AppName", m.get("label"));
        }
        Blob b = new Blob();
        b.owner = g.user;
        b.name = name;
        b.bytes = bytes;
        b.meta = meta;
        state.blobs.put(fileId, b);
        StubServer.log("stored " + name + " (" + bytes.length + " bytes) as " + fileId + " for user " + g.user);
        return meta;
    }

    /** package, versionCode, versionName and a literal application label from an APK's binary AndroidManifest.xml. */
    private static Map<String, String> manifest(byte[] apk) {
        Map<String, String> out = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(apk))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (!e.getName().equals("AndroidManifest.xml")) continue;
                byte[] x = zip.readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(x).order(ByteOrder.LITTLE_ENDIAN);
                String[] pool = new String[0];
                for (int p = 8; p + 8 <= x.length && b.getInt(p + 4) > 0; p += b.getInt(p + 4)) {
                    int type = b.getShort(p) & 0xffff, hs = b.getShort(p + 2) & 0xffff;
                    if (type == 0x0001) pool = stringPool(x, b, p, hs);
                    if (type != 0x0102) continue;
                    String el = pool[b.getInt(p + 20)];
                    int start = p + 16 + (b.getShort(p + 24) & 0xffff), size = b.getShort(p + 26) & 0xffff, n = b.getShort(p + 28) & 0xffff;
                    for (int i = 0; i < n; i++) {
                        int a = start + i * size, raw = b.getInt(a + 8), kind = b.get(a + 15), data = b.getInt(a + 16);
                        String key = pool[b.getInt(a + 4)];
                        String value = raw >= 0 ? pool[raw] : kind == 0x10 || kind == 0x11 ? String.valueOf(data) : kind == 0x03 ? pool[data] : null;
                        if (value != null && (el.equals("manifest") || (el.equals("application") && key.equals("label")))) out.put(key, value);
                    }
                }
            }
        } catch (IOException | RuntimeException notAnApk) {
            out.clear();
        }
        return out;
    }

    private static String[] stringPool(byte[] x, ByteBuffer b, int p, int hs) {
        int count = b.getInt(p + 8), start = p + b.getInt(p + 20);
        boolean utf8 = (b.getInt(p + 16) & 0x100) != 0;
        String[] out = new String[count];
        for (int i = 0; i < count; i++) {
            int o = start + b.getInt(p + hs + i * 4), n;
            if (utf8) {
                o += (x[o] & 0x80) != 0 ? 2 : 1;
                n = x[o] & 0xff;
                if ((n & 0x80) != 0) n = ((n & 0x7f) << 8) | (x[++o] & 0xff);
                out[i] = new String(x, o + 1, n, StandardCharsets.UTF_8);
            } else {
                n = b.getShort(o) & 0xffff;
                if ((n & 0x8000) != 0) {
                    n = ((n & 0x7fff) << 16) | (b.getShort(o + 2) & 0xffff);
                    o += 2;
                }
                out[i] = new String(x, o + 2, n * 2, StandardCharsets.UTF_16LE);
            }
        }
        return out;
    }

    // ---- release download: a small archive describing the release

    byte[] download(String file) {
        String id = file.replaceFirst("\\.apk$", "");
        for (JsonElement e : state.list("releases")) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, "id").equals(id) || !r.get("enable").getAsBoolean()) continue;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("release.json"));
                zip.write(StubServer.GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
            return out.toByteArray();
        }
        throw new Fail(404, "no such release");
    }
}
