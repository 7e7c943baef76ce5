/* Stand-in for the cloud-phone backend and its signalling server (no such server can be had here):
   one process on this machine, state in memory. HTTPS on stub.port (443) serves the main API at
   https://cloudphone.example/, the direct phone API, the file service, downloads, the web pages and /_stub/;
   WSS on stub.wsPort (8443) serves signalling. Tests: StubServer.start() ... stop(). */
package com.melmevan.cloudphone.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String HOST = System.getProperty("stub.host", "cloudphone.example");
    static final String STORE_PASSWORD = "stubpass";
    /** The text the app signs (base/utils/EncryptUtils.kt): "timestamp=" + timestamp + this salt. */
    private static final String SIGN_SALT = "&YOUR_SIGN_SALT";
    private static final int OK = Integer.getInteger("stub.successCode", 200);
    static final int TOKEN_EXPIRED = Integer.getInteger("stub.tokenCode", 1001);

    final int port = Integer.getInteger("stub.port", 443), wsPort = Integer.getInteger("stub.wsPort", 8443);
    final State state;
    final Backend backend;
    final Phones phones;
    final SignalServer signal;
    private final PublicKey signKey;
    private final boolean verifySign = !"false".equals(System.getProperty("stub.signVerify"));
    private final Map<String, String> replies = new LinkedHashMap<>(64, 0.75f, false) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> e) {
            return size() > 256;
        }
    };
    private final HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    /** An application error: answered in the envelope with this code. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StubServer() throws Exception {
        System.setProperty("java.awt.headless", "true");
        state = new State(System.getProperty("stub.data"));
        try (InputStream in = StubServer.class.getResourceAsStream("/sign-public.pem")) {
            byte[] der = Base64.getMimeDecoder().decode(in.readAllBytes());
            signKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-server.p12")) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        // The first TLS provider: the JDK's alone, Conscrypt under Robolectric (which puts it first and
        // thereby breaks the JDK's own TLS engine in that JVM).
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        phones = new Phones(this);
        backend = new Backend(this);
        signal = new SignalServer(this, new InetSocketAddress(InetAddress.getLoopbackAddress(), wsPort), ssl,
                ks.getCertificate(ks.aliases().nextElement()).getEncoded());
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.setExecutor(pool);
        https.createContext("/", this::handle);
    }

    /** Starts both servers on this machine; ports from stub.port / stub.wsPort, data from stub.data or the bundled file. */
    public static StubServer start() throws Exception {
        StubServer s = new StubServer();
        s.https.start();
        s.signal.start();
        log("stand-in backend at " + s.base() + "/ , signalling at " + s.wsBase());
        return s;
    }

    public void stop() {
        https.stop(0);
        try {
            signal.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[stub] " + (line.length() > 600 ? line.substring(0, 600) + "…" : line));
    }

    /** Base URL of this server as the client sees it, by host name, without a trailing slash. */
    String base() {
        return "https://" + HOST + (port == 443 ? "" : ":" + port);
    }

    String wsBase() {
        return "wss://" + HOST + ":" + wsPort;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String label = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            if (path.startsWith("/_stub/")) {
                send(ex, 200, "application/json", GSON.toJson(backend.stub(path.substring(7), query)), label);
            } else if (path.startsWith("/api/view/")) {
                send(ex, 200, "text/html; charset=utf-8", backend.page(path), label);
            } else if (path.startsWith("/download/")) {
                byte[] apk = phones.download(path.substring(10));
                log(label + " -> 200 " + apk.length + " bytes");
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(200, apk.length);
                ex.getResponseBody().write(apk);
                ex.close();
            } else if (path.startsWith("/alvedex/cloudPhone/cmd/")) {
                vendor(ex, label, () -> phones.direct(path.substring(24), query.get("Signature"), json(body)));
            } else if (path.equals("/cpfs/cp/fs/upload")) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                vendor(ex, label + " (" + body.length + " bytes)", () -> phones.upload(query.get("token"), type, body));
            } else {
                mainApi(ex, path.substring(1), body, label);
            }
        } catch (Fail f) {
            send(ex, f.code, "text/plain; charset=utf-8", f.getMessage(), label);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e), label);
        }
    }

    /** The main API: envelope {code, msg, message, data}; token header = identity; sign header checked. */
    private void mainApi(HttpExchange ex, String path, byte[] raw, String label) throws IOException {
        String token = ex.getRequestHeaders().getFirst("token");
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8);
        JsonObject body;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            log("warning: form body on " + path + " (expected JSON)");
            body = formJson(text);
        } else {
            body = text.isBlank() ? new JsonObject() : json(raw);
        }
        String key = path + "|" + token + "|" + text;
        String reply;
        synchronized (replies) {
            reply = body.has("timestamp") ? replies.get(key) : null;
        }
        if (reply != null) {
            send(ex, 200, "application/json", reply, label + " (repeated request, first answer)");
            return;
        }
        JsonObject env = new JsonObject();
        try {
            checkSign(ex.getRequestHeaders().getFirst("sign"), body);
            Object data;
            synchronized (state) {
                data = backend.call(path, token, body);
            }
            env.addProperty("code", OK);
            env.addProperty("msg", "ok");
            env.addProperty("message", "ok");
            env.add("data", GSON.toJsonTree(data));
        } catch (Fail f) {
            if (f.code == 404) {
                send(ex, 404, "text/plain", "unknown path " + path, label + " body=" + text);
                return;
            }
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
            env.addProperty("message", f.getMessage());
        }
        reply = GSON.toJson(env);
        if (body.has("timestamp")) synchronized (replies) {
            replies.put(key, reply);
        }
        send(ex, 200, "application/json", reply, label + " token=" + (token == null ? "-" : "…") + " body=" + text);
    }

    /** A present sign header must be Base64(SHA256withRSA("timestamp=" + body.timestamp + salt)). */
    private void checkSign(String sign, JsonObject body) {
        if (sign == null || !verifySign) return;
        boolean good = false;
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(signKey);
            s.update(("timestamp=" + body.get("timestamp").getAsLong() + SIGN_SALT).getBytes(StandardCharsets.UTF_8));
            good = s.verify(Base64.getMimeDecoder().decode(sign));
        } catch (Exception ignored) {
            // no timestamp, or not Base64: a bad signature
        }
        if (!good) throw new Fail(403, "签名校验失败");
    }

    interface Call {
        Object run();
    }

    /** The vendor envelope of the direct API and the file service: {ResponseCode, ResponseMsg, ResponseData}. */
    private void vendor(HttpExchange ex, String label, Call call) throws IOException {
        JsonObject env = new JsonObject();
        try {
            Object data;
            synchronized (state) {
                data = call.run();
            }
            env.addProperty("ResponseCode", 100000);
            env.addProperty("ResponseMsg", "success");
            env.add("ResponseData", GSON.toJsonTree(data));
        } catch (Fail f) {
            env.addProperty("ResponseCode", f.code);
            env.addProperty("ResponseMsg", f.getMessage());
        }
        send(ex, 200, "application/json", GSON.toJson(env), label);
    }

    private static void send(HttpExchange ex, int status, String type, String text, String label) throws IOException {
        log(label + " -> " + status + " " + text);
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static JsonObject json(byte[] raw) {
        try {
            return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "body is not a JSON object");
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) out.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        return out;
    }

    /** A form body as JSON: a repeated key becomes an array. */
    private static JsonObject formJson(String raw) {
        JsonObject out = new JsonObject();
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            String k = decode(kv.substring(0, i));
            JsonPrimitive v = new JsonPrimitive(decode(kv.substring(i + 1)));
            JsonElement old = out.get(k);
            if (old == null) {
                out.add(k, v);
            } else {
                JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                if (!old.isJsonArray()) a.add(old);
                a.add(v);
                out.add(k, a);
            }
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
