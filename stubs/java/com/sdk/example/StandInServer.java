// Stand-in for the platform servers, which are sign-in, billing and game servers and are not rebuilt:
// WK (wk.sdk.example), HuiWan (huiwan.sdk.example), YZX (yzx.sdk.example) and the inner SDK's
// android.sdk.example. One HTTPS server on 127.0.0.1:443 (stubs/hosts points the names here, stubs/sdk.p12
// holds its self-signed certificate) answers each form POST by host and path, computing the JSON reply
// from the request; issued tokens and orders are kept in maps. WK's billing answers unpaid unless a
// test's own call to setPaid says otherwise. Only tests and the example start it.
package com.sdk.example;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sdk.inner.utils.SignUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Merges each request's query and body into one form, with body keys winning, and records it as
 * the last request for its host and path. It then passes that form to reply, and Gson writes the
 * map it builds as JSON. An unknown host and path gives null, which goes out as a 404 whose body
 * is null. WK sign-in tokens are checked by WK billing, HuiWan verify and the inner SDK's oauth
 * step, and HuiWan verify's own tokens are what YZX user accepts, so calls must come in that
 * order.
 */
public class StandInServer {
    /** HuiWan app ID -> its key, the WK app ID and the WK app key of its channel. */
    private static final Map<String, String[]> APPS = new HashMap<String, String[]>();
    private static final Gson GSON = new Gson();
    private static final Map<String, String> wkAccounts = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> wkTokens = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> huiwanTokens = new ConcurrentHashMap<String, String>();
    private static final Map<String, Map<String, String>> lastRequests = new ConcurrentHashMap<String, Map<String, String>>();
    private static final AtomicInteger orders = new AtomicInteger();
    private static volatile boolean paid;
    private static HttpsServer server;

    static {
        APPS.put("1001", new String[]{"hw_key_1001", "wk_1001", "wk_key_1001"});
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/sdk.p12")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** The billing stand-in's answer for later WK payments; only a test's own call sets it. */
    public static void setPaid(boolean paid) {
        StandInServer.paid = paid;
    }

    /** The form of the last request to host + path, e.g. "yzx.sdk.example/event"; empty before any. */
    public static Map<String, String> last(String hostAndPath) {
        return lastRequests.getOrDefault(hostAndPath, new HashMap<String, String>());
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        String key = host + exchange.getRequestURI().getPath();
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            form.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        lastRequests.put(key, form);
        Object reply = reply(key, form);
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Object reply(String key, Map<String, String> form) {
        switch (key) {
            case "wk.sdk.example/login": {
                String account = form.get("account");
                if (account == null || account.trim().isEmpty()) {
                    return map("code", 0, "msg", "account is empty");
                }
                String uid = wkAccounts.computeIfAbsent(account, a -> String.valueOf(100000 + wkAccounts.size()));
                String token = UUID.randomUUID().toString();
                wkTokens.put(token, uid);
                return map("code", 1, "uid", uid, "token", token);
            }
            case "wk.sdk.example/pay":
                if (!wkTokens.containsKey(String.valueOf(form.get("token")))) {
                    return map("code", 0, "msg", "not signed in");
                }
                if (!paid) {
                    return map("code", 0, "msg", "unpaid");
                }
                return map("code", 1, "orderId", "WK" + orders.incrementAndGet(), "cpOrderId", form.get("cpOrderId"));
            case "wk.sdk.example/report":
                if (form.get("roleId") == null || form.get("roleId").isEmpty()) {
                    return map("code", 0, "msg", "no role");
                }
                return map("code", 1, "msg", "reported role " + form.get("roleId"));
            case "huiwan.sdk.example/channel": {
                String[] app = APPS.get(String.valueOf(form.get("appid")));
                if (app == null || !app[0].equals(form.get("appkey"))) {
                    return map("state", map("code", 0, "msg", "unknown app"));
                }
                String extension = GSON.toJson(map("appid", app[1], "appkey", app[2]));
                return map("state", map("code", 1, "msg", "ok"), "data", map("extension", extension));
            }
            case "huiwan.sdk.example/verify": {
                String uid = wkTokens.get(GSON.fromJson(form.get("data"), JsonObject.class).get("token").getAsString());
                if (uid == null) {
                    return map("state", map("code", 0, "msg", "invalid token"));
                }
                String token = UUID.randomUUID().toString();
                huiwanTokens.put(token, uid);
                return map("state", map("code", 1, "msg", "ok"), "data", map("userID", uid, "token", token));
            }
            case "huiwan.sdk.example/order":
                return map("state", map("code", 1, "msg", "ok"), "data", map("orderID", "HW" + orders.incrementAndGet()));
            case "yzx.sdk.example/user": {
                String token = GSON.fromJson(form.get("extension"), JsonObject.class).get("token").getAsString();
                String uid = huiwanTokens.get(token);
                Object state = uid == null ? map("code", 0, "msg", "invalid token") : map("code", 1, "msg", "ok");
                return auModul(URLEncoder.encode(GSON.toJson(map("state", state, "data", map("userID", uid))), StandardCharsets.UTF_8));
            }
            case "yzx.sdk.example/order":
                if (GSON.fromJson(form.get("order"), JsonObject.class).get("price").getAsInt() <= 0) {
                    return map("code", 0, "msg", "bad price");
                }
                return auModul("YZX" + orders.incrementAndGet());
            case "yzx.sdk.example/submit":
                return auModul("role " + GSON.fromJson(form.get("role"), JsonObject.class).get("roleid"));
            case "yzx.sdk.example/event":
                return auModul("event " + form.get("event"));
            case "android.sdk.example/sdk_turn_url.php":
                if (!"oauth".equals(form.get("type")) || form.get("code") == null
                        || !wkTokens.containsKey(String.valueOf(form.get("sid")))
                        || !SignUtil.makeSign("oauth", form.get("username"), form.get("sid")).equals(form.get("sign"))) {
                    return map("code", 0, "msg", "bad request, session or sign");
                }
                return map("code", 1, "token", UUID.randomUUID().toString());
            default:
                return null;
        }
    }

    private static Object auModul(String data) {
        return map("code", 1, "msg", "ok", "data", map("data", data));
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<String, String>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
