// Stands in for the app's backend: the gateway, the module list URLs and the Qiniu upload host, with all state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves POST/GET on any path ending in gateway.do (also "gateway.do/"), GET /list (module list
 * URLs), GET /task (point tasks), GET /duiba (the points mall page), GET any path ending in page.htm
 * (the H5 pages), POST / (Qiniu form upload) and GET /&lt;key&gt; (uploaded and static files).
 */
public class GatewayServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One gateway action: returns the envelope's data (a JsonElement, a String or null). */
    interface Action {
        Object run(Req r);
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Db db;
    private final Map<String, Action> actions = new HashMap<>();

    private GatewayServer(HttpServer server, ExecutorService pool, Db db) {
        this.server = server;
        this.pool = pool;
        this.db = db;
        AccountActions.register(actions);
        ContentActions.register(actions);
        ShopActions.register(actions);
        Pages.register(actions);
    }

    public static GatewayServer start(int port) throws IOException {
        Db db = Db.load(Paths.get("stubs/backend/seed.json"), "http://127.0.0.1:" + port);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        GatewayServer g = new GatewayServer(server, pool, db);
        server.createContext("/", g::handle);
        server.setExecutor(pool);
        server.start();
        return g;
    }

    /** The verification code last delivered to an account, as its owner reads it off the SMS. */
    public String lastCode(String account) {
        JsonObject c = db.codes.get(account);
        return c == null ? null : c.get("code").getAsString();
    }

    /** Publishes one value of the operator-set state (seed.json's "ads" and "version"), e.g. ("ads", "homePopup", json). */
    public void publish(String group, String key, String json) {
        synchronized (db) {
            db.seed.getAsJsonObject(group).add(key, JsonParser.parseString(json.replace("{base}", db.base)));
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : URI.create(System.getProperty("app.server", "http://127.0.0.1:18080")).getPort();
        start(port);
        System.out.println("backend listening on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/crash")) {
                // The crash-report SDK's gzip upload: taken, not parsed.
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            if ("POST".equals(ex.getRequestMethod()) && type != null && type.startsWith("multipart/form-data")) {
                upload(ex, type, body);
                return;
            }
            Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
            if (type != null && type.contains("json") && body.length > 0) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                p.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            String token = token(p, ex.getRequestHeaders());
            String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            if (trimmed.endsWith("gateway.do")) {
                byte[] answer = call(p.getOrDefault("actionName", ""), p, token);
                // A login answers with its new token (UserInfoBean's authToken).
                JsonElement data = JsonParser.parseString(new String(answer, StandardCharsets.UTF_8)).getAsJsonObject().get("data");
                if (data.isJsonObject() && data.getAsJsonObject().has("authToken")) {
                    token = data.getAsJsonObject().get("authToken").getAsString();
                }
                if (!token.isEmpty()) {
                    // The login, kept as a cookie that the app hands to its web pages (AppUtil.synCookiesSotre).
                    ex.getResponseHeaders().add("Set-Cookie", "authToken=" + token + "; Path=/");
                }
                send(ex, 200, "application/json;charset=utf-8", answer);
            } else if (path.equals("/list")) {
                send(ex, 200, "application/json;charset=utf-8", call("template.list", p, token));
            } else if (path.equals("/alipay/notify")) {
                String answer;
                synchronized (db) {
                    answer = ShopActions.alipayNotify(db, p);
                }
                send(ex, 200, "text/plain;charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/wxpay/notify")) {
                String answer;
                synchronized (db) {
                    answer = ShopActions.wxpayNotify(db, p);
                }
                send(ex, 200, "text/plain;charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/task")) {
                send(ex, 200, "application/json;charset=utf-8", call("task.do", p, token));
            } else if (path.endsWith("/page.htm")) {
                String html;
                synchronized (db) {
                    String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
                    int at = cookie.indexOf("authToken=");
                    String viewer = token.isEmpty() && at >= 0 ? cookie.substring(at + 10).split(";")[0] : token;
                    html = Pages.render(db, p, new Req(db, p, viewer).uid());
                }
                send(ex, html == null ? 404 : 200, "text/html;charset=utf-8",
                        (html == null ? Pages.notFound(p) : html).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/duiba")) {
                String html;
                synchronized (db) {
                    JsonObject u = new Req(db, p, token).me();
                    html = "<html><body><h3>积分商城</h3><p>" + Db.str(u, "nickName") + " 的积分: "
                            + Db.inum(u, "point") + "</p></body></html>";
                }
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] file;
                String fileType;
                synchronized (db) {
                    file = db.files.get(path.substring(1));
                    fileType = db.fileTypes.get(path.substring(1));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, fileType, file);
                }
            }
        } catch (Req.Fail f) {
            send(ex, 200, "application/json;charset=utf-8", envelope(f.code, f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Runs one action and wraps its result in the envelope; a Fail becomes the error envelope. */
    private byte[] call(String name, Map<String, String> p, String token) {
        Action a = actions.get(name);
        if (a == null) {
            return envelope("20404", "未知的接口: " + name, null);
        }
        synchronized (db) {
            try {
                Req r = new Req(db, p, token);
                Object data = a.run(r);
                db.taskDone(r.uid(), name);
                return envelope("10000", r.msg, data);
            } catch (Req.Fail f) {
                return envelope(f.code, f.getMessage(), null);
            }
        }
    }

    static byte[] envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("msg", msg);
        o.addProperty("stat", "10000".equals(code) ? "ok" : "fail");
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(data.toString()));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static String token(Map<String, String> p, Headers h) {
        for (String k : new String[]{"token", "authToken"}) {
            if (p.get(k) != null && !p.get(k).isEmpty()) {
                return p.get(k);
            }
            if (h.getFirst(k) != null && !h.getFirst(k).isEmpty()) {
                return h.getFirst(k);
            }
        }
        String auth = h.getFirst("Authorization");
        return auth == null ? "" : auth.replaceFirst("^Bearer\\s+", "");
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            // the length only, for downloads that split a file into parts
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Qiniu form upload: multipart fields token, key and file; replies {key, hash}. */
    private void upload(HttpExchange ex, String type, byte[] body) throws Exception {
        byte[] boundary = ("--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> fields = new HashMap<>();
        String fileType = "application/octet-stream";
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headStart = at + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            fields.put(name, value);
            if ("file".equals(name) && head.matches("(?is).*content-type:\\s*([^\\r\\n]+).*")) {
                fileType = head.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim();
            }
            at = next;
        }
        JsonObject reply = new JsonObject();
        int status = 200;
        // Any non-empty token field is accepted here without being checked, whereas Qiniu verifies
        // the upload token itself and turns away one that is bad or expired, so uploads with a
        // wrong token still succeed against this stub.
        if (fields.get("token") == null || fields.get("token").length == 0) {
            status = 401;
            reply.addProperty("error", "token not specified");
        } else if (fields.get("file") == null) {
            status = 400;
            reply.addProperty("error", "file is empty");
        } else {
            byte[] file = fields.get("file");
            String hash = etag(file);
            String key = fields.get("key") == null ? hash : new String(fields.get("key"), StandardCharsets.UTF_8);
            synchronized (db) {
                db.files.put(key, file);
                db.fileTypes.put(key, fileType);
            }
            reply.addProperty("key", key);
            reply.addProperty("hash", hash);
        }
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Qiniu's etag: SHA-1 per 4 MB block, prefixed 0x16 (one block) or 0x96 (SHA-1 of the block hashes). */
    private static String etag(byte[] data) throws Exception {
        int block = 4 << 20;
        ByteArrayOutputStream hashes = new ByteArrayOutputStream();
        for (int off = 0; off < Math.max(data.length, 1); off += block) {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(data, off, Math.min(block, data.length - off));
            hashes.write(sha1.digest());
        }
        byte[] all = hashes.toByteArray();
        byte[] out = new byte[21];
        if (all.length == 20) {
            out[0] = 0x16;
            System.arraycopy(all, 0, out, 1, 20);
        } else {
            out[0] = (byte) 0x96;
            System.arraycopy(MessageDigest.getInstance("SHA-1").digest(all), 0, out, 1, 20);
        }
        return Base64.getUrlEncoder().encodeToString(out);
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
