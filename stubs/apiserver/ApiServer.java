package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's own HTTP API server (the release host in com.selrovel.core.api.ApiConfig),
 * which cannot be had. Listens on a loopback port, keeps its state in memory seeded from
 * apiserver/seed.json, checks the signature and session headers that SignatureInterceptor sends and
 * answers in the envelope ApiTask parses: {code, message, data}.
 * Endpoints are a map of path to handler; each area adds its own with {@link #handle}.
 */
public class ApiServer {

    /** The key SignatureInterceptor signs with. */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    public static final int SESSION_EXPIRED = 50101;
    public static final int LOGIN_REQUIRED = 50500;
    public static final int SIGNATURE_FAILED = 52002;
    public static final int PARAM_ERROR = 10010;

    /** Computes the data of one answer; throws {@link ApiException} for an error code. */
    public interface Handler {
        Object handle(Call call) throws ApiException;
    }

    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as the handlers see it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        /** The file parts of a multipart request, by part name. */
        public final Map<String, byte[]> files;
        public final Session session;

        Call(String method, String path, Map<String, String> params, Map<String, byte[]> files, Session session) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.files = files;
            this.session = session;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String required(String name) throws ApiException {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiException(PARAM_ERROR, "缺少参数" + name);
            }
            return value;
        }

        /** The account of a logged-in session, else LOGIN_REQUIRED. */
        public Account loginAccount(State state) throws ApiException {
            if (session == null || session.anonymous) {
                throw new ApiException(LOGIN_REQUIRED, "请先登录");
            }
            return state.accounts.get(session.account_id);
        }
    }

    public static class Session {
        public String id;
        public String account_id;
        public boolean anonymous;
        public transient boolean expired;
    }

    public static class Account {
        public String id;
        public String nick_name;
        public String mobile;
        public String image_url;
        public int total_score;
        public transient boolean first_login;
        public transient String client_id;
    }

    /** The server's data: seeded from the data file, changed by requests. */
    public static class State {
        public final JsonObject seed;
        public final Map<String, Account> accounts = new LinkedHashMap<>();
        public final Map<String, Session> sessions = new HashMap<>();

        State(JsonObject seed) {
            this.seed = seed;
            for (Account account : GSON.fromJson(seed.get("accounts"), Account[].class)) {
                account.first_login = true;
                accounts.put(account.id, account);
            }
        }

        /** A new session; a null account gets a new guest account. */
        public Session newSession(Account account) {
            if (account == null) {
                account = new Account();
                account.id = "guest-" + (accounts.size() + 1);
                accounts.put(account.id, account);
            }
            Session session = new Session();
            session.id = UUID.randomUUID().toString().replace("-", "");
            session.account_id = account.id;
            session.anonymous = account.mobile == null;
            sessions.put(session.id, session);
            return session;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> handlers = new HashMap<>();
    /** Paths answered without a valid session. */
    private final Map<String, Boolean> sessionFree = new HashMap<>();
    public final State state;
    public final AnalyticsEndpoints analytics = new AnalyticsEndpoints();
    public final UserEndpoints user = new UserEndpoints();
    /** Column subscriptions, which the article detail also reports. */
    SubscriptionEndpoints subscriptions;
    public final LoginEndpoints login = new LoginEndpoints(this);
    private HttpServer http;
    /** How many times each endpoint was asked. */
    public final Map<String, Integer> asked = new ConcurrentHashMap<>();

    public ApiServer() {
        state = new State(loadSeed());
        AccountEndpoints.register(this);
        AuthEndpoints.register(this);
        PushEndpoints.register(this);
        NewsEndpoints.register(this);
        DetailEndpoints.register(this);
        NewsUiEndpoints.register(this);
        LauncherEndpoints.register(this);
        DailyEndpoints.register(this);
        MainEndpoints.register(this);
        subscriptions = SubscriptionEndpoints.register(this);
        user.register(this);
    }

    /** Adds an endpoint. */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Adds an endpoint that needs no session. */
    public void handleWithoutSession(String path, Handler handler) {
        handlers.put(path, handler);
        sessionFree.put(path, true);
    }

    /** Marks every session expired, as the server does when sessions time out. */
    public synchronized void expireSessions() {
        for (Session session : state.sessions.values()) {
            session.expired = true;
        }
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext(AnalyticsEndpoints.PATH, analytics::serve);
        http.start();
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port: where it serves the pictures of its data under /pic/ and the papers' pages under /paper/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A picture of its own data (/pic/...) at its address; any other address as it is. */
    String served(String url) {
        return url.startsWith("/pic/") ? baseUrl() + url : url;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (path.startsWith("/pic/") || path.startsWith("/paper/")) {
            sendPicture(exchange, path);
            return;
        }
        Handler handler = handlers.get(path);
        asked.merge(path, 1, Integer::sum);
        if (handler == null) {
            send(exchange, 404, "{}");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        parseForm(query, params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> files = new HashMap<>();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type, body, params, files);
        }
        JsonObject answer = new JsonObject();
        synchronized (this) {
            try {
                Session session = check(exchange, path, query);
                Object data = handler.handle(new Call(exchange.getRequestMethod(), path, params, files, session));
                answer.addProperty("code", 0);
                answer.addProperty("message", "");
                answer.add("data", GSON.toJsonTree(data));
            } catch (ApiException e) {
                answer.addProperty("code", e.code);
                answer.addProperty("message", e.getMessage());
            } catch (RuntimeException e) {
                send(exchange, 500, "{}");
                return;
            }
        }
        send(exchange, 200, GSON.toJson(answer));
    }

    /** Checks the signature (unless skipped) and the session; returns the live session, if any. */
    private Session check(HttpExchange exchange, String path, String query) throws ApiException {
        String sessionId = header(exchange, "X-SESSION-ID");
        boolean skip = query != null && (query.equals("_skip_signature") || query.startsWith("_skip_signature=")
                || query.contains("&_skip_signature"));
        if (!skip) {
            String expected = md5(path + "&&" + sessionId + "&&" + header(exchange, "X-REQUEST-ID")
                    + "&&" + header(exchange, "X-TIMESTAMP") + "&&" + SIGN_KEY);
            if (!expected.equals(header(exchange, "X-SIGNATURE"))) {
                throw new ApiException(SIGNATURE_FAILED, "签名校验失败");
            }
        }
        Session session = state.sessions.get(sessionId);
        if (session != null && session.expired) {
            session = null;
        }
        if (session == null && !sessionFree.containsKey(path)) {
            throw new ApiException(SESSION_EXPIRED, "会话已过期");
        }
        return session;
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** A multipart/form-data body: its text parts into params, its file parts into files. */
    static void parseMultipart(String type, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps every byte as one char, so file parts come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !part.endsWith("\r\n") || !name.find() || name.start() > split) {
                continue;
            }
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                files.put(name.group(1), content);
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A picture or a paper's page (/paper/*.html) of the data files, or a picture uploaded (/api/file/upload). */
    private void sendPicture(HttpExchange exchange, String path) throws IOException {
        byte[] uploaded = user.uploads.get(path);
        InputStream in = uploaded != null ? new ByteArrayInputStream(uploaded)
                : ApiServer.class.getResourceAsStream("/apiserver" + path);
        if (in == null) {
            send(exchange, 404, "{}");
            return;
        }
        byte[] bytes = readAll(in);
        in.close();
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject loadSeed() {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/seed.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server: {@code java apiserver.ApiServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        int port = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server on 127.0.0.1:" + port);
    }
}
