package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Parses JSON text into a Gson JsonObject.
 */
public class JsonUtils {

    public static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }
}
