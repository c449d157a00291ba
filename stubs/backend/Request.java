/*
 * Part of the backend stand-in (see BackendServer): one request's path groups, query, JSON body and
 * session, and the reply (the app's JSON envelope, or raw bytes).
 */
package backend;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

public final class Request {

    /** A reply that is not the JSON envelope: an image, a download, a web page. */
    public static final class Raw {
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static final String SESSION_COOKIE = "SESSION";

    private final BackendServer backend;
    private final HttpExchange exchange;
    private final Matcher path;
    public final byte[] rawBody;
    public final Map<String, String> query = new LinkedHashMap<>();
    private Object body;
    private String newSession;

    Request(BackendServer backend, HttpExchange exchange, Matcher path, byte[] rawBody) {
        this.backend = backend;
        this.exchange = exchange;
        this.path = path;
        this.rawBody = rawBody;
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    Store store() {
        return backend.store;
    }

    public String path(int group) {
        return path.group(group);
    }

    public String host() {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? "" : host.replaceFirst(":\\d+$", "");
    }

    /** The JSON body as a map (empty when there is none). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> body() {
        Object parsed = parsedBody();
        return parsed instanceof Map ? (Map<String, Object>) parsed : Collections.<String, Object>emptyMap();
    }

    private Object parsedBody() {
        if (body == null && rawBody.length > 0) {
            try {
                body = BackendServer.GSON.fromJson(new String(rawBody, StandardCharsets.UTF_8), Object.class);
            } catch (JsonParseException e) {
                body = Collections.emptyMap();
            }
        }
        return body;
    }

    /** A value from the JSON body, else from the query, as text ("" when absent). */
    public String str(String key) {
        Object v = body().get(key);
        if (v == null) {
            v = query.get(key);
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? "" : String.valueOf(v).trim();
    }

    public long lng(String key, long defValue) {
        String s = str(key);
        try {
            return s.isEmpty() ? defValue : new BigDecimal(s).longValue();
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public BigDecimal dec(String key) {
        String s = str(key);
        try {
            return s.isEmpty() ? null : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public List<Object> list(String key) {
        Object v = body().get(key);
        return v instanceof List ? (List<Object>) v : Collections.emptyList();
    }

    /** The logged-in user of this request's session cookie, or null. */
    public Store.User user() {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String c : cookies.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && SESSION_COOKIE.equals(kv[0])) {
                return backend.store.sessions.get(kv[1]);
            }
        }
        return null;
    }

    /** Starts a session for the user; the reply sets its cookie. */
    public void login(Store.User user) {
        newSession = UUID.randomUUID().toString();
        backend.store.sessions.put(newSession, user);
    }

    void respond(Object result) throws IOException {
        if (newSession != null) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + newSession + "; Path=/; HttpOnly");
        }
        if (result instanceof Raw) {
            Raw raw = (Raw) result;
            for (Map.Entry<String, String> h : raw.headers.entrySet()) {
                exchange.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            BackendServer.send(exchange, raw.body == null ? 404 : 200, raw.contentType, raw.body == null ? new byte[0] : raw.body);
        } else {
            BackendServer.send(exchange, 200, "application/json;charset=UTF-8",
                    BackendServer.GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        }
    }
}
