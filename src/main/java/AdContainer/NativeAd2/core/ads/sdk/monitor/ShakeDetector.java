/*
 * Turns accelerometer readings into shake events. register gets the sensor manager and the default
 * accelerometer and subscribes at the fastest rate. onSensorChanged samples at most once per 100
 * ms and measures how far the reading moved. On a strong enough change it schedules a message on
 * the nested main-looper Handler, which calls the listener's onShake; each new strong reading
 * restarts the 300 ms delay, so a burst of shaking yields one callback. release unsubscribes and
 * drops the handler, listener and sensor.
 */
package AdContainer.NativeAd2.core.ads.sdk.monitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;

public class ShakeDetector implements SensorEventListener {
    private static final int MSG_SHAKE_ACTION = 10011;
    /**
     * Threshold on the scaled speed: a change of magnitude 30 over 100 ms scores 30 / 100 * 10000
     * = 3000 and counts as a shake.
     */
    private static final int SPEED_SHRESHOLD = 3000;
    private static final int UPTATE_INTERVAL_TIME = 100;
    /**
     * Last accepted reading; the fields start at 0, so the first reading is measured against zero.
     */
    public float lastX;
    public float lastY;
    public float lastZ;
    public HostRuleParser listener;
    public Sensor sensor;
    public SensorManager sensorManager;
    /**
     * Time of the last accepted reading; it is 0 at start, so the first event always passes the
     * interval check and, divided by that huge gap, scores near zero.
     */
    public long lastTime;
    public Handler handler = new Handler(this);
    public ShakeDetector() {
    }

    public final void notifyListener() {
        if (listener != null) {
            listener.onShake();
        }
    }

    public static class Handler extends android.os.Handler {
        /**
         * Weak, so a queued message does not keep the detector alive; once the detector is
         * collected, messages are ignored.
         */
        public final WeakReference<ShakeDetector> bridgeRef;

        public Handler(ShakeDetector accelerometerListener) {
            super(Looper.getMainLooper());
            bridgeRef = new WeakReference<ShakeDetector>(accelerometerListener);
        }

        @Override
        public void handleMessage(Message msg) {
            if (bridgeRef == null) {
                return;
            }
            final ShakeDetector accelerometerListener = bridgeRef.get();
            if (accelerometerListener == null) {
                return;
            }
            if (msg.what == MSG_SHAKE_ACTION) {
                accelerometerListener.notifyListener();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Value 1 is Sensor.TYPE_ACCELEROMETER; events from any other sensor are ignored.
        if (event.sensor.getType() != 1) {
            return;
        }
        long currentUpdateTime = System.currentTimeMillis();
        long timeInExchange = currentUpdateTime - lastTime;
        // Readings closer than 100 ms to the last accepted one are dropped without updating
        // lastTime or the stored values.
        if (timeInExchange < UPTATE_INTERVAL_TIME) {
            return;
        }
        lastTime = currentUpdateTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Length of the change vector, divided by the elapsed milliseconds and scaled by 10000.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInExchange * 10000.0;
        if (speed >= SPEED_SHRESHOLD) {
            // Cancelling first makes this a debounce: onShake fires 300 ms after the last strong
            // reading of a burst, on the main thread.
            handler.removeMessages(MSG_SHAKE_ACTION);
            handler.sendEmptyMessageDelayed(MSG_SHAKE_ACTION, 300L);
        }
    }

    public void release() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        if (handler != null) {
            handler.removeMessages(MSG_SHAKE_ACTION);
            handler = null;
        }
        listener = null;
        sensor = null;
    }

    public void register() {
        if (sensorManager == null) {
            Context context = AppContextProvider.getContext();
            sensorManager = (SensorManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 53));
        }
        if (sensorManager != null && sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public void setListener(HostRuleParser listener) {
        this.listener = listener;
    }

    public interface HostRuleParser {
        void onShake();
    }
}
