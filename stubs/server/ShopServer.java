// Stand-in for the shop server, which can't be had here (see the class comment below).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop server that the app's IRequest interfaces call. A small HTTP server on
 * 127.0.0.1 that keeps its data in memory, seeded from stubs/server/data.json (or the file named
 * by the system property "peihuotong.data"), and answers each api/... path with JSON in the
 * envelope the app's response classes read: {"ErrCode":0,"ErrMsg":"...","Response":...}.
 * Every answer is computed from the request and the data held; what one call changes, the next
 * one sees. Run it alone with {@link #main}; tests start it in-process on a free port.
 */
public class ShopServer {

    /** One endpoint: turns a request into the object sent back as JSON. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A request: its query parameters, its JSON body (if any) and the path's last segment. */
    public static class Req {
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public String tail;

        public String q(String key) {
            return query.get(key);
        }

        public int qi(String key, int def) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        }

        public String b(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    final Gson gson = new Gson();
    final Map<String, Handler> routes = new HashMap<>();
    /** The data, a list of JSON rows per table name. */
    public final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    HttpServer http;

    public ShopServer() throws IOException {
        String file = System.getProperty("peihuotong.data", "stubs/server/data.json");
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(new File(file).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            db.put(e.getKey(), rows);
        }
        UserApi.register(this);
        HomeApi.register(this);
        GoodsApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        ServiceApi.register(this);
    }

    /** Adds an endpoint; a path ending in "/*" takes any last segment, handed on as Req.tail. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on 127.0.0.1 at the port (0: a free one) and answers until {@link #stop}. */
    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL that the app's system property "peihuotong.server" takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/", "");
        Req req = new Req();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    req.query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                }
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (body.trim().startsWith("{")) {
                req.body = new JsonParser().parse(body).getAsJsonObject();
            }
        }
        Handler h = routes.get(path);
        if (h == null && path.contains("/")) {
            req.tail = path.substring(path.lastIndexOf('/') + 1);
            h = routes.get(path.substring(0, path.lastIndexOf('/')) + "/*");
        }
        int status = 200;
        Object out;
        try {
            out = h == null ? fail("no such endpoint: " + path) : h.handle(req);
            if (h == null) {
                status = 404;
            }
        } catch (Exception e) {
            status = 500;
            out = fail(String.valueOf(e));
        }
        byte[] bytes = (out instanceof String ? (String) out : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The envelope of a success; response may be null. */
    public static Map<String, Object> ok(Object response) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ErrCode", 0);
        m.put("ErrMsg", "操作成功");
        m.put("Response", response);
        return m;
    }

    /** The envelope of a refusal, with the message that the app shows. */
    public static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ErrCode", 1);
        m.put("ErrMsg", msg);
        return m;
    }

    /** The rows of a table, made empty on first use. */
    public List<JsonObject> rows(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** The first row of the table whose field has this value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : rows(table)) {
            if (row.has(field) && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** All rows of the table whose field has this value (compared as text). */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (row.has(field) && row.get(field).getAsString().equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** One past the largest value of the id field in the table. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonObject row : rows(table)) {
            if (row.has(field)) {
                max = Math.max(max, row.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    /** Rows page (1-based) of size, as the app's paged lists ask with page and pagesize. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    /** Starts on the port of the system property "peihuotong.port" (default 8080) and keeps running. */
    public static void main(String[] args) throws IOException {
        ShopServer s = start(Integer.parseInt(System.getProperty("peihuotong.port", "8080")));
        System.out.println("shop server on " + s.url());
    }
}
