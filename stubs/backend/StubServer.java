package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: the reading API that the app asks at
 * https://api.reader.example/api/v4/... and the web pages at http://m.reader.example/..., served
 * from this machine by the JDK's HTTP server. The app reaches it through the system property
 * "imread.api.host" (the core library's OkHttp client sends the app's hosts there).
 * <p>
 * Each area's endpoints are in their own file (StartApi, StoreApi, ReadingApi, AccountApi, PayApi);
 * the data set is in stubs/backend/data/ and the per-user state in {@link Data}. Image fields in the
 * data hold "{host}", which is replaced by the address the request came to, so covers and ad
 * images load from this server too. Billing stays unpaid: no account holds a balance.
 * <p>
 * Run alone from the project folder (it reads stubs/backend/data/):
 * {@code mvn -B -q compile org.codehaus.mojo:exec-maven-plugin:3.5.0:java -Dexec.mainClass=backend.StubServer
 * -Dexec.args=8080 -Dexec.classpathScope=compile}; then set -Dimread.api.host=http://localhost:8080.
 */
public final class StubServer {
    /** The last verification code made for each phone number. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    final Data data;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Route> routes = new HashMap<>();

    /** One endpoint: answers a JSONObject, a JSONArray, a String of HTML, or the bytes of a PNG image. */
    interface Route {
        Object answer(Call call) throws Exception;
    }

    /** Thrown by a route to answer with an error (HttpFactory reports it through onErrorMsg). */
    static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StubServer(int port) throws IOException {
        data = new Data(dataDir());
        StartApi.register(this);
        StoreApi.register(this);
        ReadingApi.register(this);
        AccountApi.register(this);
        PayApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // One request at a time, so the routes need no locks around the state they change.
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the server on the given port, 0 for a free one. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    /** The code the server last sent to this phone, as its owner reads it in an SMS; null if none. */
    public static String verificationCode(String phone) {
        return CODES.get(phone);
    }

    /** How often the app reported this ad event (1 shown, 2 clicked, 3 skipped) for the ad with this relation id. */
    public int adEventCount(String relationId, String event) {
        Integer count = data.adEvents.get(relationId + "/" + event);
        return count == null ? 0 : count;
    }

    /** Makes and keeps a new six-digit code for the phone. */
    static String newVerificationCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(phone, code);
        return code;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub backend on http://localhost:" + server.port()
                + " (start the app with -Dimread.api.host=http://localhost:" + server.port() + ")");
    }

    private static File dataDir() {
        File dir = new File("stubs/backend/data");
        if (!dir.isDirectory()) {
            throw new IllegalStateException("run from the project folder: " + dir.getAbsolutePath() + " is missing");
        }
        return dir;
    }

    /** Registers an endpoint by its path below /api/v4 (or a page path such as /sign/chinasx.html). */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                File file = new File(data.dir, "img/" + path.substring(5).replaceAll("[^\\w.-]", ""));
                send(exchange, file.isFile() ? 200 : 404, "image/png", file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            Call call = new Call(this, exchange);
            Route route = routes.get(call.path);
            for (int cut = call.path.lastIndexOf('/'); route == null && cut > 0; cut = call.path.lastIndexOf('/', cut - 1)) {
                route = routes.get(call.path.substring(0, cut) + "/*");
            }
            Object answer;
            if (route == null) {
                answer = error(404, "no such endpoint: " + call.path);
            } else {
                try {
                    answer = route.answer(call);
                } catch (Refused refused) {
                    answer = error(refused.code, refused.getMessage());
                }
            }
            if (answer instanceof byte[]) {
                send(exchange, 200, "image/png", (byte[]) answer);
                return;
            }
            String text = answer.toString().replace("{host}", call.base);
            boolean html = answer instanceof String;
            send(exchange, route == null ? 404 : 200, html ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                    text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * An error in the form HttpFactory reports: a failing code with the message at the top (read by
     * post callers) and in an "error" object (read by get callers).
     */
    static JSONObject error(int code, String message) {
        JSONObject error = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            error.put("error_code", code).put("error_msg", message);
            json.put("code", code).put("message", message).put("error_msg", message).put("error", error);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** {"code":200} plus the given key/value pairs. */
    static JSONObject ok(Object... pairs) throws Exception {
        return json(pairs).put("code", 200);
    }

    /** An object of the given key/value pairs. */
    static JSONObject json(Object... pairs) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return json;
    }

    /** One page (counting from 1) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? all.subList(0, 0) : all.subList(from, Math.min(all.size(), from + size));
    }

    /** A list as a JSONArray. */
    static JSONArray array(List<?> items) {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(item);
        }
        return array;
    }

    /** One request: its path below /api/v4, its query and form fields, and the user its token names. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final String body;
        /** The body's bytes; for a multipart body, those of its first part (Base64 text decoded). */
        final byte[] bytes;
        /** The address the request came to, e.g. http://localhost:40123. */
        final String base;
        /** The signed-in user, or null when the request has no known token. */
        final Data.User user;

        Call(StubServer server, HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String full = exchange.getRequestURI().getPath().trim();
            path = full.startsWith("/api/v4/") ? full.substring("/api/v4".length()) : full;
            String host = exchange.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "localhost:" + server.port());
            parse(exchange.getRequestURI().getRawQuery());
            byte[] raw = read(exchange.getRequestBody());
            body = new String(raw, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
            bytes = type != null && type.startsWith("multipart/") ? firstPart(raw, type) : raw;
            String token = exchange.getRequestHeaders().getFirst("token");
            if (token == null) {
                token = exchange.getRequestHeaders().getFirst("Authorization");
                if (token != null && token.startsWith("Bearer ")) {
                    token = token.substring("Bearer ".length());
                }
            }
            if (token == null || token.isEmpty()) {
                token = params.get("token");
            }
            user = server.data.userByToken(token);
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (Exception e) {
                    params.put(key, value);
                }
            }
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        /** The content of a multipart body's first part, decoded when it is Base64 text. */
        private static byte[] firstPart(byte[] raw, String type) {
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("\r\n\r\n");
            String boundary = type.contains("boundary=") ? "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim() : null;
            if (start < 0 || boundary == null) {
                return raw;
            }
            int end = text.indexOf("\r\n" + boundary, start + 4);
            String part = text.substring(start + 4, end < 0 ? text.length() : end);
            if (part.trim().matches("[A-Za-z0-9+/=\\s]+")) {
                return java.util.Base64.getMimeDecoder().decode(part.trim());
            }
            return part.getBytes(StandardCharsets.ISO_8859_1);
        }

        /** A field, or "" when absent. */
        String p(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        /** A field that must be there. */
        String need(String name) throws Refused {
            String value = p(name);
            if (value.isEmpty()) {
                throw new Refused(400, "missing " + name);
            }
            return value;
        }

        /** The first of these fields that is there; the app's screens name some fields in more than one way. */
        String one(String... names) throws Refused {
            for (String name : names) {
                if (!p(name).isEmpty()) {
                    return p(name);
                }
            }
            throw new Refused(400, "missing " + names[0]);
        }

        int i(String name, int fallback) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in user; refuses the request without one. */
        Data.User needUser() throws Refused {
            if (user == null) {
                throw new Refused(401, "please log in");
            }
            return user;
        }
    }
}
