// Stand-in for AMap's weather service, not the real one: the live weather of the cities in
// data/cities.json, which standin.ShadowWeatherSearch (stubs/device) asks on the app's behalf.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class WeatherRoutes {

    private WeatherRoutes() {
    }

    public static void register(Router router, Store store) {
        router.get("weather/live", WeatherRoutes::live);
    }

    /**
     * GET weather/live?city=: the city's live weather {city, province, weather, temperature};
     * code 404 for a city that the file doesn't hold.
     */
    private static Router.Reply live(Router.Request req) {
        JsonObject c = city(req.param("city"));
        if (c == null) {
            return Json.fail(404, "no weather for " + req.param("city"));
        }
        return Json.ok(Json.obj("city", Json.str(c, "city"), "province", Json.str(c, "province"),
                "weather", Json.str(c, "weather"), "temperature", Json.str(c, "temperature")));
    }

    /** The row of data/cities.json for this city ("上海" and "上海市" are one city); null if none. */
    public static JsonObject city(String name) {
        String city = HomeRoutes.norm(name);
        for (JsonElement e : DataFiles.json("cities.json").getAsJsonArray()) {
            if (!city.isEmpty() && city.equals(HomeRoutes.norm(Json.str(e.getAsJsonObject(), "city")))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
