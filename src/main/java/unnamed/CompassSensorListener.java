/*
 * Turns orientation-sensor readings into a rotation for a map Marker. The constructor looks up the
 * default orientation sensor, register and unregister attach and detach this listener, and
 * setMarker picks the marker to turn; the marker may be set before or after registering, and
 * events are still tracked while it is null. Each reading is corrected for screen rotation and
 * wrapped into the range -180 to 180. Readings are skipped when they come less than 100 ms after
 * the last applied one, or when they differ from it by less than 3 degrees.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps2d.model.Marker;

public class CompassSensorListener implements SensorEventListener {
    private Marker marker;
    private SensorManager sensorManager;
    private Sensor sensor;

    private Context context;
    private long lastUpdateTime = 0;
    /**
     * Minimum gap in milliseconds between applied updates, measured from lastUpdateTime, which
     * only moves when a reading is actually applied.
     */
    private final int minInterval = 100;
    private float lastAngle;

    public CompassSensorListener(Context context) {
        this.context = context;
        sensorManager= (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor=sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void register(){
        //多个不同类型的传感器同时监听一个listener对象，
        //这就需要给不同的传感器采取不同的接收频率，以适应不同的要求
        //如游戏一般用SENSOR_DELAY_FASTEST，而普通的用户界面一般用SENSOR_DELAY_NORMAL。
        //This is a rate suitable for the user interface, it is the default, this can be used for screen orientation changes.
        sensorManager.registerListener(this,sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregister(){
        sensorManager.unregisterListener(this,sensor);
    }

    public void setMarker(Marker marker){
        this.marker= marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(System.currentTimeMillis() - lastUpdateTime < minInterval){
            return;
        }

        if(event.sensor.getType() == Sensor.TYPE_ORIENTATION){//orientation  传感器
            // values[0] is the azimuth, shifted by the screen rotation: azimuth 350 with
            // ROTATION_90 gives 440, which the modulo turns into 80; azimuth 10 with ROTATION_270
            // gives -80.
            float angle = event.values[0] + getDisplayRotation(context);

            angle %= 360;
            // Folds the remainder into -180..180, so 270 becomes -90 and -270 becomes 90, keeping
            // the 3-degree comparison below meaningful across the 0/360 seam.
            if(angle > 180){
                angle -=360;
            }else if(angle < -180){
                angle +=360;
            }

            //过滤小变化
            if(Math.abs(lastAngle - angle) < 3F){
                return;
            }

            // A NaN angle makes the 3-degree test false, so it gets here and is stored as 0 rather
            // than NaN.
            lastAngle = Float.isNaN(angle)? 0 :angle;
            if(marker !=null){
                // The marker is turned opposite to the heading, so lastAngle 80 gives a marker
                // rotation of 280.
                marker.setRotateAngle(360 - lastAngle);
            }

            // Set only after an applied change, so skipped small changes do not restart the 100 ms
            // window.
            lastUpdateTime= System.currentTimeMillis();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * 用于纠正当前手机旋转对方向值的影响
     */
    public static int getDisplayRotation(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // Maps the display rotation constant to degrees; ROTATION_270 yields -90, which the
        // caller's wrapping treats like 270, and any other value yields 0.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }
        return 0;
    }
}
