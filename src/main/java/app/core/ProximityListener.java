/*
 * Turns the first value of each sensor event into a signal posted to a Handler while a
 * CameraManager is set: at most 45 posts true, at least 450 posts false, values between post
 * nothing. Example: 30 gives true, 200 nothing, 500 false.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

import com.journeyapps.barcodescanner.camera.CameraManager;

public final class ProximityListener implements SensorEventListener {
    public final Handler handler;
    public final CameraManager listener;

    public ProximityListener(Context context, CameraManager listener, IndexHolder holder) {
        this.listener = listener;
        // The no-argument Handler runs posted work on the constructing thread's Looper.
        this.handler = new Handler();
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float value = event.values[0];
        if (this.listener != null) {
            if (value <= 45.0f) {
                this.handler.post(new SwitchedRunnable(1, this, true));
            } else if (value >= 450.0f) {
                this.handler.post(new SwitchedRunnable(1, this, false));
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
