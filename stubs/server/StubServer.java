// Server stand-in: the app's own server can't be had, so this small HTTP server (JDK
// com.sun.net.httpserver + Gson) answers the paths the app's Retrofit interfaces call, keeping its
// state in memory (State) seeded from server/seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts with {@link #start(int)}; every reply is HTTP 200 with a JSON body {code, msg, ...}
 * (code 0 success, 401 not logged in, anything else an error the app shows as a toast).
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    /** A handler's answer to a failed request: becomes {code, msg}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One incoming call: path parameters, body fields (JSON, form or multipart), headers. */
    static class Req {
        final State state;
        final String method;
        final String path;
        final Map<String, String> pathParams = new LinkedHashMap<String, String>();
        JsonElement body = new JsonObject();
        final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        final List<String> tokens = new ArrayList<String>();
        String companyNum;

        Req(State state, String method, String path) {
            this.state = state;
            this.method = method;
            this.path = path;
        }

        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        boolean has(String k) {
            JsonElement e = obj().get(k);
            return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        String str(String k) {
            JsonElement e = obj().get(k);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int integer(String k, int def) {
            if (!has(k)) return def;
            try {
                return (int) Double.parseDouble(str(k));
            } catch (NumberFormatException ex) {
                return def;
            }
        }

        double number(String k, double def) {
            if (!has(k)) return def;
            try {
                return Double.parseDouble(str(k));
            } catch (NumberFormatException ex) {
                return def;
            }
        }

        JsonArray array(String k) {
            JsonElement e = obj().get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        String param(String k) {
            String v = pathParams.get(k);
            return v == null ? "" : v;
        }

        /** The signed-in user, or a 401 failure when the token header is missing or unknown. */
        State.User user() {
            State.User u = userOrNull();
            if (u == null) throw new Fail(401, "请先登录");
            return u;
        }

        State.User userOrNull() {
            String t = token();
            return t == null ? null : state.userByToken(t);
        }

        /** The first token header value the server knows, or null. */
        String token() {
            for (String t : tokens) {
                if (state.userByToken(t) != null) return t;
            }
            return null;
        }
    }

    private static class Route {
        final String[] parts;
        final Handler handler;

        Route(String pattern, Handler handler) {
            this.parts = trim(pattern).split("/");
            this.handler = handler;
        }

        boolean match(String[] path, Map<String, String> params) {
            if (path.length != parts.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<Route>();
    private final HttpServer http;
    private final ExecutorService pool;
    volatile State state;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        state = new State(baseUrlOf(http.getAddress().getPort()));
        UserHandlers.register(this);
        CourseHandlers.register(this);
        OrderHandlers.register(this);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
    }

    void route(String pattern, Handler h) {
        routes.add(new Route(pattern, h));
    }

    // ---- public API for the start and the tests ----

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in could not start", e);
        }
    }

    /** Back to the seed data, so that each test starts from the same server. */
    public void reset() {
        state = new State(state.base);
    }

    /** The base URL for Retrofit, ending with '/'. */
    public String baseUrl() {
        return state.base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to this phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** Signs in the account with this phone (e.g. the seeded user) and returns a fresh token, or null. */
    public String tokenFor(String phone) {
        synchronized (state) {
            State.User u = state.userByPhone(phone);
            return u == null ? null : state.issueToken(u);
        }
    }

    /** The phone of the seeded user (see seed.json "users"). */
    public String seededPhone() {
        return state.seed.users.get(0).phone;
    }

    /** The password of the seeded user. */
    public String seededPassword() {
        return state.seed.users.get(0).password;
    }

    /** Marks an unpaid order as paid, by order id or out_trade_no (what a billing callback would do). */
    public boolean markPaid(String orderIdOrTradeNo) {
        synchronized (state) {
            State.Order o = state.orderByIdOrTradeNo(orderIdOrTradeNo);
            if (o == null || o.status != 0) return false;
            state.payOrder(o);
            return true;
        }
    }

    /** Sends a paid order's parcel (what the shop's back office does): courier, tracking number, Cainiao cpCode; the order is done. */
    public boolean ship(String orderId, String company, String number, String cpCode) {
        synchronized (state) {
            State.Order o = state.orderByIdOrTradeNo(orderId);
            if (o == null || o.status != 1) return false;
            o.deliveryCompany = company;
            o.deliveryNum = number;
            o.cpCode = cpCode;
            o.status = 3;
            return true;
        }
    }

    /** Order ids of the account with this phone, newest first. */
    public List<String> orderIds(String phone) {
        synchronized (state) {
            List<String> ids = new ArrayList<String>();
            State.User u = state.userByPhone(phone);
            if (u == null) return ids;
            for (State.Order o : state.ordersOf(u)) ids.add(o.orderId);
            return ids;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port);
        System.out.println(s.baseUrl());
        System.out.println("seeded user: " + s.seededPhone() + " / " + s.seededPassword());
    }

    // ---- HTTP plumbing ----

    static String baseUrlOf(int port) {
        return "http://127.0.0.1:" + port + "/";
    }

    static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = trim(ex.getRequestURI().getRawPath());
        try {
            if (path.startsWith("files/")) {
                byte[] data;
                synchronized (state) {
                    data = state.file(path.substring("files/".length()));
                }
                send(ex, data == null ? 404 : 200, contentType(path), data == null ? new byte[0] : data);
                return;
            }
            String[] parts = path.split("/");
            for (int i = 0; i < parts.length; i++) parts[i] = URLDecoder.decode(parts[i], "UTF-8");
            Req r = new Req(state, ex.getRequestMethod(), path);
            Route found = null;
            for (Route rt : routes) {
                r.pathParams.clear();
                if (rt.match(parts, r.pathParams)) {
                    found = rt;
                    break;
                }
            }
            if (found == null) {
                sendJson(ex, 404, error(404, "no such path: " + path));
                return;
            }
            List<String> tokenHeaders = ex.getRequestHeaders().get("token");
            if (tokenHeaders != null) {
                for (String t : tokenHeaders) {
                    for (String one : t.split(",")) if (!one.trim().isEmpty()) r.tokens.add(one.trim());
                }
            }
            r.companyNum = ex.getRequestHeaders().getFirst("companyNum");
            readBody(ex, r);
            Object result;
            try {
                synchronized (state) {
                    result = found.handler.handle(r);
                }
            } catch (Fail f) {
                result = error(f.code, f.getMessage());
            }
            sendJson(ex, 200, envelope(result));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Object envelope(Object result) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", 0);
        m.put("msg", "success");
        if (result instanceof Map) m.putAll((Map<String, Object>) result);
        return m;
    }

    private void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) type = "";
        if (raw.length == 0) return;
        if (type.startsWith("multipart/")) {
            r.body = parseMultipart(raw, type, r.files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            JsonObject o = new JsonObject();
            for (String pair : new String(raw, UTF8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                o.addProperty(k, v);
            }
            r.body = o;
        } else {
            String text = new String(raw, UTF8).trim();
            r.body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
        }
    }

    /** Text parts become string fields (a JSON-quoted value, as Gson's converter sends it, is unquoted); file parts go to files. */
    private static JsonObject parseMultipart(byte[] raw, String type, Map<String, byte[]> files) {
        JsonObject o = new JsonObject();
        int b = type.indexOf("boundary=");
        if (b < 0) return o;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, LATIN1);
        int n = 0;
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            byte[] bytes = content.getBytes(LATIN1);
            if (fileName != null) {
                files.put((name == null ? "file" : name) + "#" + (n++) + "#" + fileName, bytes);
            } else if (name != null) {
                String v = new String(bytes, UTF8);
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    try {
                        v = new JsonParser().parse(v).getAsString();
                    } catch (RuntimeException ignored) {
                        // not JSON: keep as sent
                    }
                }
                o.add(name, new JsonPrimitive(v));
            }
        }
        return o;
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".pdf")) return "application/pdf";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(data);
            os.close();
        }
    }
}
