/*
 * Click handler shared by two buttons of the scan-for-points map screen, with the mode set at
 * construction picking the action. Mode 0 flips the boolean held in the view model's toggle state
 * flow; any other mode starts scanning through a callback, but only if the activity's current
 * permission state reports the permissions granted.
 */
package io.mivezo.app.scan.map;

import android.view.View;

import kotlinx.coroutines.flow.StateFlowImpl;

import core.NullChecks;
import core.PermissionState;

public final class ScanForPointsMapClickListener implements View.OnClickListener {
    public final int mode;
    public final ScanForPointsMapActivity activity;

    public ScanForPointsMapClickListener(ScanForPointsMapActivity scanForPointsMapActivity, int mode) {
        this.mode = mode;
        this.activity = scanForPointsMapActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ScanForPointsMapActivity scanForPointsMapActivity = this.activity;
        // Every mode other than 0 takes the default branch, so 1 and 7 act alike.
        switch (mode) {
            case 0: {
                int marker = ScanForPointsMapActivity.classMarker;
                NullChecks.checkNotNullParameter(scanForPointsMapActivity, "this$0");
                StateFlowImpl toggleState = scanForPointsMapActivity.getViewModel().toggleState;
                // Read then written back negated, so true becomes false; the cast assumes the flow
                // holds a Boolean.
                toggleState.setValue(!(Boolean) toggleState.getValue());
                return;
            }
            default: {
                int marker = ScanForPointsMapActivity.classMarker;
                NullChecks.checkNotNullParameter(scanForPointsMapActivity, "this$0");
                // The permission state is read at click time, so a click with permissions missing
                // does nothing and is not retried.
                PermissionState permissionState = (PermissionState) scanForPointsMapActivity.permissionState.getValue();
                ScanForPointsMapActivity$bindButtons$2$1 onStart = new ScanForPointsMapActivity$bindButtons$2$1(scanForPointsMapActivity);
                // Only start when the required permissions are in place.
                if (permissionState.hasPermissions()) {
                    onStart.invoke();
                }
                return;
            }
        }
    }
}
