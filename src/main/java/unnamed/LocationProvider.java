package unnamed;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * Gives the UI kit the current location (one AMap fix with its address).
 */
public class LocationProvider implements com.netease.nim.uikit.api.model.location.LocationProvider {

    /**
     * The callback hears only a successful fix; the client is released after the first answer.
     */
    @Override
    public void requestLocation(Context context, Callback callback) {
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            if (location != null && location.getErrorCode() == 0) {
                callback.onSuccess(location.getLongitude(), location.getLatitude(), location.getAddress());
            }
            client.onDestroy();
        });
        client.startLocation();
    }
}
