// Stand-in for the app's backend (and 12306), not the real service: JSON helpers and the
// HttpResult envelope ({"code", "message", "data"}) that every backend reply is wrapped in.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Json {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() {
    }

    /** Any value (JsonElement, String, Number, Map, List, ...) as a JsonElement. */
    public static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return GSON.toJsonTree(value);
    }

    /** An object from key/value pairs: obj("id", 1, "name", "x"). */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], tree(keysAndValues[i + 1]));
        }
        return o;
    }

    public static JsonElement parse(String text) {
        return new JsonParser().parse(text);
    }

    /** The envelope the app reads: code 200 hands data to the caller. */
    public static JsonObject envelope(int code, String message, Object data) {
        return obj("code", code, "message", message, "data", data);
    }

    /** HTTP 200, HttpResult code 200 with this data. */
    public static Router.Reply ok(Object data) {
        return Router.Reply.json(200, envelope(200, "success", data));
    }

    /**
     * HTTP 200 with an HttpResult code other than 200: CommonSubscriber shows the message.
     * Code 401 makes the app refresh its token, so use it only for authentication.
     */
    public static Router.Reply fail(int code, String message) {
        return Router.Reply.json(200, envelope(code, message, null));
    }

    /** The answer to an unknown or expired token on an authenticated call. */
    public static Router.Reply unauthorized() {
        return fail(401, "认证失败");
    }

    /** A member as text, or null when absent or JSON null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static long lng(JsonObject o, String key, long def) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
