/*
 * Click handler for two map controls, picked by the mode given at construction. Mode 0 starts a
 * camera animation with the reset-bearing block and then reports a bearing of 0.0 to the activity;
 * any other mode asks the activity to recenter the map.
 */
package io.mivezo.app.scan.map;

import android.view.View;

import core.NullChecks;

public final class ScanForPointsRecenterClickListener implements View.OnClickListener {
    public final int mode;
    public final ScanForPointsMapActivity activity;

    public ScanForPointsRecenterClickListener(ScanForPointsMapActivity scanForPointsMapActivity, int mode) {
        this.mode = mode;
        this.activity = scanForPointsMapActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ScanForPointsMapActivity scanForPointsMapActivity = this.activity;
        switch (mode) {
            case 0: {
                int marker = ScanForPointsMapActivity.classMarker;
                NullChecks.checkNotNullParameter(scanForPointsMapActivity, "this$0");
                scanForPointsMapActivity.getBinding().mapView.getMapboxMap()
                        .cameraAnimationsPlugin(ScanForPointsMapActivity$resetMapBearing$1$1.INSTANCE);
                // The bearing is reported right after the animation starts, not when it ends, so
                // the activity sees 0.0 while the camera may still be turning.
                scanForPointsMapActivity.onBearingChanged(0.0);
                return;
            }
            default: {
                int marker = ScanForPointsMapActivity.classMarker;
                NullChecks.checkNotNullParameter(scanForPointsMapActivity, "this$0");
                scanForPointsMapActivity.recenterMap();
                return;
            }
        }
    }
}
