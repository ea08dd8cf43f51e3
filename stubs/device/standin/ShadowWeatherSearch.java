// Stand-in for AMap's weather search (the service can't be reached here), not the real SDK: a
// Robolectric shadow of the served WeatherSearch, named in src/test/resources/robolectric.properties.
// It asks the stand-in server (WeatherRoutes, at the base URL in "crh.server") for the query's
// live weather on a worker thread and answers the app's listener on the main thread, as the SDK
// does: rCode 1000 with the live result, AMap's error code for a city the service doesn't know or
// a service it can't reach.
package standin;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(WeatherSearch.class)
public class ShadowWeatherSearch {

    @RealObject
    private WeatherSearch real;

    private WeatherSearch.OnWeatherSearchListener listener;

    @Implementation
    protected void setOnWeatherSearchListener(WeatherSearch.OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void searchWeatherAsyn() {
        WeatherSearchQuery query = real.getQuery();
        WeatherSearch.OnWeatherSearchListener to = listener;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            LocalWeatherLive live = null;
            int rCode;
            try (Scanner in = new Scanner(new URL(System.getProperty("crh.server") + "weather/live?city="
                    + URLEncoder.encode(query.getCity(), "UTF-8")).openStream(), "UTF-8")) {
                JsonObject reply = Json.parse(in.useDelimiter("\\A").next()).getAsJsonObject();
                if (Json.lng(reply, "code", 0) == 200) {
                    JsonObject data = reply.getAsJsonObject("data");
                    live = new LocalWeatherLive();
                    live.setCity(Json.str(data, "city"));
                    live.setProvince(Json.str(data, "province"));
                    live.setWeather(Json.str(data, "weather"));
                    live.setTemperature(Json.str(data, "temperature"));
                    rCode = AMapException.CODE_AMAP_SUCCESS;
                } else {
                    rCode = AMapException.CODE_AMAP_SERVICE_INVALID_PARAMS;
                }
            } catch (IOException e) {
                rCode = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
            }
            LocalWeatherLiveResult result = live == null ? null : LocalWeatherLiveResult.createPagedResult(query, live);
            int code = rCode;
            main.post(() -> {
                if (to != null) {
                    to.onWeatherLiveSearched(result, code);
                }
            });
        }, "weather-search").start();
    }
}
