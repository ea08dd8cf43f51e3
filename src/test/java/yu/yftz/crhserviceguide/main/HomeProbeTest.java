package yu.yftz.crhserviceguide.main;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeProbeTest {
    @Test
    public void probe() throws Exception {
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) { System.out.println("[probe] uri " + uri); return Collections.singletonList(Proxy.NO_PROXY); }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException ioe) { }
        });
        WeatherSearch ws = new WeatherSearch(RuntimeEnvironment.getApplication());
        ws.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override public void onWeatherLiveSearched(LocalWeatherLiveResult r, int code) { System.out.println("[probe] code " + code); }
            @Override public void onWeatherForecastSearched(LocalWeatherForecastResult r, int code) { }
        });
        ws.setQuery(new WeatherSearchQuery("上海", 1));
        ws.searchWeatherAsyn();
        for (int i = 0; i < 30; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(200); }
    }
}
