package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's back end (the real one cannot be had): a plain JDK HTTP server on
 * 127.0.0.1 with in-memory state seeded from the classpath resource {@code standin/seed.json}.
 * Everything the user does changes that state; nothing is a canned per-call answer.
 *
 * <p>Each path answers in the dialect of the request class that calls it (all answers HTTP 200,
 * JSON, UTF-8, always with {@code err} and {@code data}):
 * <ol>
 * <li>{@link Dialect#NEW} - NewNetRequest / NetRequest ({@code NEWURLAPI.*} and literal paths):
 *     {@code {"status":1|0|-1,"err":"...","data":...}}; 1 = success, 0 = failure,
 *     -1 = login required (header {@code token} missing or unknown).</li>
 * <li>{@link Dialect#LLK} - LiuLiangKaRequest (card type 0, {@code CardApi} paths):
 *     {@code {"status":true|false,"err":"...","data":...}}.</li>
 * <li>{@link Dialect#CARD} - CardRequest (card types 1/2, {@code Transfer/Ec*}, {@code Transfer/Lotml*}):
 *     {@code {"status":0|1,"err":"...","data":...}}, 0 = success.</li>
 * </ol>
 * Requests may be form-urlencoded, JSON ({@code application/json}), multipart/form-data (file parts
 * are kept as uploads) or URL query parameters; all parameters are merged into one map whose keys are
 * trimmed and compared without case. GET on a path that is not an endpoint serves the small web pages
 * (agreements, VIP pages), pictures ({@code img/...}) and uploaded files ({@code upload/...}).
 *
 * <p>Use: {@code StandInServer s = StandInServer.start(0); s.baseUrl(); ... s.stop();}
 */
public final class StandInServer {

    /** Envelope dialects, named after the request class that reads them. */
    public enum Dialect { NEW, LLK, CARD }

    /** One endpoint: reads the request, returns the data (or an {@link Ok}), or throws {@link Fail}. */
    interface Handler {
        Object handle(Req r);
    }

    /** A success answer with its own message. */
    static final class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A failure answer (status 0 / false / 1) with the message shown to the user. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** No or unknown token where a user is needed. */
    static final class LoginRequired extends RuntimeException {
        LoginRequired() {
            super("请先登录");
        }
    }

    /** An uploaded file part. */
    static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One parsed request. */
    static final class Req {
        final String path;
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, List<Upload>> files = new HashMap<>();
        JsonElement json;
        String token;
        State st;

        Req(String path) {
            this.path = path;
        }

        String s(String key) {
            return s(key, "");
        }

        String s(String key, String def) {
            String v = p.get(key);
            return v == null || v.equals("null") ? def : v.trim();
        }

        /** A parameter that must be present; fails with "请输入" + what otherwise. */
        String need(String key, String what) {
            String v = s(key);
            if (v.isEmpty()) throw new Fail("请输入" + what);
            return v;
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key, double def) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user, or {@link LoginRequired}. */
        State.User user() {
            State.User u = userOrNull();
            if (u == null) throw new LoginRequired();
            return u;
        }

        State.User userOrNull() {
            return st.userByToken(token);
        }

        /** The JSON body as an object (empty when there is none). */
        JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
    }

    private static final class Route {
        final Dialect dialect;
        final Handler handler;

        Route(Dialect dialect, Handler handler) {
            this.dialect = dialect;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final State state;
    private final String baseUrl;
    private boolean log = Boolean.getBoolean("standin.log");

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = new State(baseUrl);
        AccountRoutes.register(this, state);
        ShopRoutes.register(this, state);
        OrderRoutes.register(this, state);
        MemberRoutes.register(this, state);
        CardRoutes.register(this, state);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    /** "http://127.0.0.1:PORT/", the value for the system property heshanghui.host. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The in-memory state (tests read it, and may act as the payment or merchant side). */
    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** Standalone run: {@code java standin.server.StandInServer [port]} (default 8080). */
    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.log = true;
        System.out.println("stand-in server at " + s.baseUrl() + "  (user " + State.SEED_MOBILE + " / " + State.SEED_PASSWORD + ")");
    }

    /** Registers an endpoint path (matched without case). */
    void on(Dialect dialect, String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(dialect, handler));
    }

    static Ok ok(String msg) {
        return new Ok(msg, null);
    }

    static Ok ok(String msg, Object data) {
        return new Ok(msg, data);
    }

    /** A JSON object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] == null ? null : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** The page of a list asked for by pagenum (from 1) and pagesize (default 10). */
    static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.i("pagesize", 10));
        int from = (Math.max(1, r.i("pagenum", 1)) - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Route route = routes.get(path.toLowerCase(Locale.ROOT));
            if (route == null) {
                if ("GET".equals(ex.getRequestMethod())) {
                    synchronized (state) {
                        Pages.serve(ex, path, ex.getRequestURI().getRawQuery(), state);
                    }
                } else {
                    JsonObject missing = obj("status", 0, "err", "接口不存在: " + path, "data", "");
                    send(ex, 404, "application/json; charset=utf-8", GSON.toJson(missing).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Req r = parse(ex, path);
            JsonObject answer;
            synchronized (state) {
                answer = answer(route, r);
            }
            if (log) System.out.println(ex.getRequestMethod() + " " + path + " " + r.p + " -> " + answer);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(Route route, Req r) {
        r.st = state;
        int kind; // 1 ok, 0 fail, -1 login
        String msg;
        JsonElement data = null;
        try {
            Object out = route.handler.handle(r);
            if (out instanceof Ok) {
                msg = ((Ok) out).msg;
                out = ((Ok) out).data;
            } else {
                msg = "成功";
            }
            data = out == null ? null : GSON.toJsonTree(out);
            kind = 1;
        } catch (LoginRequired e) {
            kind = -1;
            msg = e.getMessage();
        } catch (Fail e) {
            kind = 0;
            msg = e.getMessage();
        } catch (RuntimeException e) {
            // A request the stand-in cannot read (missing or malformed fields): a failure, not a crash.
            e.printStackTrace();
            kind = 0;
            msg = "请求参数错误";
        }
        JsonObject o = new JsonObject();
        switch (route.dialect) {
            case LLK:
                o.addProperty("status", kind == 1);
                break;
            case CARD:
                o.addProperty("status", kind == 1 ? 0 : 1);
                break;
            default:
                o.addProperty("status", kind);
        }
        o.addProperty("err", msg == null ? "" : msg);
        o.add("data", data == null || data.isJsonNull() ? GSON.toJsonTree("") : data);
        return o;
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(path);
        r.token = ex.getRequestHeaders().getFirst("token");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (body.length == 0) return r;
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                try {
                    r.json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    r.json = null;
                }
                if (r.json != null && r.json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) r.p.putIfAbsent(e.getKey().trim(), e.getValue().getAsString());
                    }
                }
            } else {
                parseForm(text, r.p);
            }
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k.trim(), v);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || sep < 0) continue;
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerAttr(head, "name");
            String fileName = headerAttr(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) continue;
            if (fileName != null) {
                r.files.computeIfAbsent(name.trim(), k -> new ArrayList<>()).add(new Upload(fileName, bytes));
            } else {
                r.p.put(name.trim(), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerAttr(String head, String attr) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A JSON array of the given elements. */
    static JsonArray arr(List<?> items) {
        return GSON.toJsonTree(items).getAsJsonArray();
    }
}
