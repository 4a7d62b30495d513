// Stand-in for the app's backend: one request to the replacement server, with the helpers the
// endpoints use to read it and to build the app's "status"/"statusmessage" answers.
package oriensbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {

    /** Failure messages on which the app drops its session and returns to login. */
    public static final String SESSION_EXPIRED = "Session Expired.";
    public static final String NO_SUCH_USER = "User does not exist";
    public static final String NOT_ACTIVE = "Not an active user.";

    private final HttpExchange exchange;
    private final String path;
    private final String baseUrl;
    private final JsonObject body;
    private final Map<String, String> query = new HashMap<>();
    private String contentType = "application/octet-stream";

    Call(HttpExchange exchange, String path, String baseUrl) throws IOException {
        this.exchange = exchange;
        this.path = path;
        this.baseUrl = baseUrl;
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        this.body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The path after "storeService/", e.g. "login" or "downloadInvoice/<key>". */
    public String path() {
        return path;
    }

    public JsonObject body() {
        return body;
    }

    /** A body value as text: "" when missing or null; numbers as written. */
    public String str(String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public boolean has(String key) {
        return body.has(key) && !body.get(key).isJsonNull();
    }

    /** A body array; an empty one when missing. */
    public JsonArray array(String key) {
        JsonElement value = body.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** A request header ("" when missing); names ignore case. */
    public String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** A URL query parameter ("" when missing). */
    public String query(String name) {
        return query.getOrDefault(name, "");
    }

    /** Makes a data-file path ("images/x.png") into an address on this server. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + path;
    }

    /** The type sent with a byte[] answer. */
    public void contentType(String type) {
        this.contentType = type;
    }

    String contentType() {
        return contentType;
    }

    public static JsonObject success(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "Success");
        answer.addProperty("statusmessage", message);
        return answer;
    }

    public static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "Failure");
        answer.addProperty("statusmessage", message);
        return answer;
    }
}
