// Stand-in for the app's backend (and 12306), not the real service: maps a method and a path
// pattern such as "user/{id}/detail" to a handler. Patterns and request paths are compared without
// their leading slash, so "/user/login" (Api) and "otn/czxx/queryByTrainNo" (TrainApi under the
// "12306/" base) register alike. Among matching patterns the one with the most literal segments
// wins ("user/guide/detail" before "user/{id}/detail"). Unknown paths answer HTTP 404 with a JSON
// body and are logged to stderr.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class Router implements HttpHandler {

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
            int n = 0;
            for (String s : segments) {
                if (!s.startsWith("{")) {
                    n++;
                }
            }
            this.literals = n;
        }

        /** The path parameters when the path fits this pattern, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** Requests in hand, and when the last one ended: tests wait until the app's calls have come back. */
    private static final AtomicInteger inHand = new AtomicInteger();
    private static volatile long lastEnded;

    /** When the server last had a request in hand (now, while it has one); in ms of System.currentTimeMillis(). */
    public static long lastBusy() {
        return inHand.get() > 0 ? System.currentTimeMillis() : lastEnded;
    }

    public Router get(String pattern, Handler handler) {
        return route("GET", pattern, handler);
    }

    public Router post(String pattern, Handler handler) {
        return route("POST", pattern, handler);
    }

    public synchronized Router route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
        return this;
    }

    private static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out.toArray(new String[0]);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        inHand.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastEnded = System.currentTimeMillis();
            inHand.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        String[] path = split(rawPath);
        for (int i = 0; i < path.length; i++) {
            path[i] = decode(path[i].replace("+", "%2B"));
        }
        Route best = null;
        Map<String, String> params = null;
        synchronized (this) {
            for (Route r : routes) {
                if (!r.method.equalsIgnoreCase(method)) {
                    continue;
                }
                Map<String, String> p = r.match(path);
                if (p != null && (best == null || r.literals > best.literals)) {
                    best = r;
                    params = p;
                }
            }
        }
        Reply reply;
        String where = method + " " + exchange.getRequestURI();
        if (best == null) {
            System.err.println("[stand-in] no route: " + where);
            reply = Reply.json(404, Json.envelope(404, "stand-in has no route: " + where, null));
        } else {
            Request request = new Request(exchange, String.join("/", path), params, readBody(exchange));
            try {
                reply = best.handler.handle(request);
            } catch (Exception e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                System.err.println("[stand-in] failed: " + where + "\n" + trace);
                reply = Reply.json(500, Json.envelope(500, "stand-in failed: " + e, null));
            }
        }
        send(exchange, reply);
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** One incoming request: path parameters, query, headers and body. */
    public static final class Request {
        public final String method;
        /** The decoded path without its leading slash, e.g. "user/10001/detail". */
        public final String path;
        private final Map<String, String> pathParams;
        private final Map<String, String> query = new LinkedHashMap<>();
        private final HttpExchange exchange;
        private final String body;
        private final byte[] bytes;
        private JsonObject bodyObject;

        Request(HttpExchange exchange, String path, Map<String, String> pathParams, byte[] bytes) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.pathParams = pathParams;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    if (!query.containsKey(k)) {
                        query.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                    }
                }
            }
        }

        /** A {name} segment of the route pattern. */
        public String pathParam(String name) {
            return pathParams.get(name);
        }

        /** The first value of a query parameter, or null. */
        public String query(String name) {
            return query.get(name);
        }

        /** A request header (case-insensitive), or null when not sent. */
        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String bodyText() {
            return body;
        }

        /** The body as sent, e.g. a file that is PUT. */
        public byte[] bodyBytes() {
            return bytes;
        }

        /**
         * The body as an object: a JSON object as sent, a form body as text members, anything else
         * (none, a JSON array) as an empty object. Use bodyElement() for a JSON array.
         */
        public JsonObject body() {
            if (bodyObject == null) {
                bodyObject = new JsonObject();
                String type = header("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    for (String pair : body.split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            bodyObject.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                        }
                    }
                } else if (!body.trim().isEmpty()) {
                    JsonElement e = Json.parse(body);
                    if (e.isJsonObject()) {
                        bodyObject = e.getAsJsonObject();
                    }
                }
            }
            return bodyObject;
        }

        /** The body parsed as JSON (object, array, ...); JsonNull when empty. */
        public JsonElement bodyElement() {
            return body.trim().isEmpty() ? JsonNull.INSTANCE : Json.parse(body);
        }

        /** A named value from the path, else the query, else the body; null when absent. */
        public String param(String name) {
            String v = pathParams.get(name);
            if (v == null) {
                v = query.get(name);
            }
            if (v == null) {
                v = Json.str(body(), name);
            }
            return v;
        }

        public long longParam(String name, long def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public int intParam(String name, int def) {
            return (int) longParam(name, def);
        }
    }

    /** What goes back: an HTTP status, a content type and the body bytes. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
