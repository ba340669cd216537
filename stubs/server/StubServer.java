/*
 * Stand-in for the app's backend, which cannot be had: a small working server in plain Java
 * (the JDK's HttpServer and fastjson) that answers the /m/... endpoints the app calls, with its
 * state in memory, seeded at start from the seed-*.json files beside this file.
 * Answers have the app's envelope {"code":200,"message":"…","result":…}; an uploaded file is served as its bytes.
 * Run: java -cp … server.StubServer [port]   (default 8080)
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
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
import java.util.Random;

public class StubServer {

    /** answers one request: returns the JSON to send */
    public interface Handler {
        Object handle(Req req);
    }

    /** a request: path parameters, query, and the JSON or form body in one map */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> vars = new HashMap<>();
        public final JSONObject params = new JSONObject();
        public byte[] body;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String str(String name) {
            String v = vars.containsKey(name) ? vars.get(name) : params.getString(name);
            return v == null ? "" : v;
        }

        public int num(String name) {
            String v = str(name).trim();
            return v.isEmpty() ? 0 : Integer.parseInt(v);
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        int vars() {
            int n = 0;
            for (String p : parts) {
                n += p.startsWith("{") ? 1 : 0;
            }
            return n;
        }

        boolean matches(Req req) {
            String[] given = req.path.split("/");
            if ((method != null && !method.equals(req.method)) || given.length != parts.length) {
                return false;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), given[i]);
                } else if (!parts[i].equals(given[i])) {
                    return false;
                }
            }
            req.vars.putAll(vars);
            return true;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JSONArray> tables = new LinkedHashMap<>();
    /** captcha codes issued, by "mobile/type" */
    private final Map<String, String> captchas = new HashMap<>();
    private final Random random = new Random();

    public StubServer(int port) throws IOException {
        File[] seeds = new File(seedDir()).listFiles((dir, name) -> name.startsWith("seed-") && name.endsWith(".json"));
        if (seeds != null) {
            for (File seed : seeds) {
                JSONObject data = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
                for (String name : data.keySet()) {
                    table(name).addAll(data.getJSONArray(name));
                }
            }
        }
        AccountApi.register(this);
        HomeApi.register(this);
        StageApi.register(this);
        ShowApi.register(this);
        ActiveApi.register(this);
        MineApi.register(this);
        WalletApi.register(this);
        LiveApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    private static String seedDir() {
        String dir = System.getProperty("stub.seed.dir");
        return dir != null ? dir : "stubs/server";
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("stub server on " + server.url());
    }

    // ---- routes and answers ----

    /** a pattern with fewer {variables} is tried first: /a/{id}/2 before /a/{id}/{type} */
    public void route(String method, String pattern, Handler handler) {
        Route r = new Route(method, pattern, handler);
        int i = 0;
        while (i < routes.size() && routes.get(i).vars() <= r.vars()) {
            i++;
        }
        routes.add(i, r);
    }

    public static JSONObject ok(Object result) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("message", "成功");
        o.put("result", result);
        return o;
    }

    public static JSONObject fail(int code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        return o;
    }

    // ---- state ----

    public synchronized JSONArray table(String name) {
        JSONArray t = tables.get(name);
        if (t == null) {
            t = new JSONArray();
            tables.put(name, t);
        }
        return t;
    }

    public synchronized JSONObject find(String table, String field, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value == null || String.valueOf(value).equals(String.valueOf(row.get(field)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** adds a row with the next free id and returns it */
    public synchronized JSONObject insert(String table, JSONObject row) {
        int id = 0;
        for (Object o : table(table)) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        }
        row.put("id", id + 1);
        table(table).add(row);
        return row;
    }

    /** page (from 1) of the rows, size rows a page */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    /** issues a new 4-digit SMS code for mobile and type; no SMS is sent, the code is logged */
    public synchronized String issueCaptcha(String mobile, int type) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        captchas.put(mobile + "/" + type, code);
        System.out.println("stub server: captcha " + code + " for " + mobile + " (type " + type + ")");
        return code;
    }

    /** the last code issued for mobile and type, for tests */
    public synchronized String captcha(String mobile, int type) {
        return captchas.get(mobile + "/" + type);
    }

    public synchronized boolean checkCaptcha(String mobile, int type, String code) {
        return code != null && code.equals(captchas.get(mobile + "/" + type));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        try {
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath());
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            req.body = read(ex.getRequestBody());
            String body = new String(req.body, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.trim().isEmpty()) {
                req.params.putAll(JSON.parseObject(body));
            } else if (type.contains("form")) {
                parseForm(body, req.params);
            }
            answer = dispatch(req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = fail(500, "服务器错误: " + e);
        }
        byte[] out = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(Req req) {
        List<Route> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(routes);
        }
        for (Route r : snapshot) {
            if (r.matches(req)) {
                synchronized (this) {
                    return r.handler.handle(req);
                }
            }
        }
        return fail(404, "没有这个接口: " + req.method + " " + req.path);
    }

    private static void parseForm(String s, JSONObject into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
