/*
 * Orientation listener that turns sensor callbacks into display-rotation change events. Each
 * callback reads the current display rotation through the watcher's WindowManager. Only when it
 * differs from the watcher's lastRotation does it store the new value and post a delayed
 * DispatchRunnable.
 */
package app.core;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.journeyapps.barcodescanner.a$c;

public final class DisplayRotationListener extends OrientationEventListener {
    public final RotationWatcher state;

    @Override
    public final void onOrientationChanged(int orientation) {
        RotationWatcher watcher = this.state;
        WindowManager windowManager = watcher.windowManager;
        RotationChangeCallback callback = watcher.callback;
        // Both the window manager and the callback must be set; if either is null the event is
        // dropped and lastRotation is left unchanged.
        if(windowManager != null && callback != null) {
            int rotation = windowManager.getDefaultDisplay().getRotation();
            if(rotation != watcher.lastRotation) {
                // The rotation is recorded before posting, so later callbacks at the same rotation
                // post nothing more.
                watcher.lastRotation = rotation;
                // Let the preview react to the new rotation after a short delay.
                a$c previewCallback = (a$c)callback;
                previewCallback.this$0.e.postDelayed(new DispatchRunnable(previewCallback, 18), 250L);
            }
        }
    }

    public DisplayRotationListener(RotationWatcher watcher, Context context) {
        // The second argument is the sensor rate; 3 equals SensorManager.SENSOR_DELAY_NORMAL.
        super(context, 3);
        this.state = watcher;
    }
}
