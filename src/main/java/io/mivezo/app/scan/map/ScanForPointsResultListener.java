/*
 * Receives fragment results for the scan-for-points screen, with the mode set at construction
 * picking the response. Mode 0 finishes the activity held by the permission state; any other mode
 * launches a coroutine on that activity that resets scanning. Only the request key is
 * null-checked, and the result bundle is never read.
 */
package io.mivezo.app.scan.map;

import android.os.Bundle;

import core.CoroutineHelpers;
import core.LifecycleHelpers;
import core.NullChecks;
import core.PermissionState;
import app.core.ResultListener;

public final class ScanForPointsResultListener implements ResultListener {
    public final int mode;
    public final PermissionState host;

    public ScanForPointsResultListener(PermissionState permissionState, int mode) {
        this.mode = mode;
        this.host = permissionState;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        int mode = this.mode;
        PermissionState permissionState = this.host;
        switch (mode) {
            case 0:
                NullChecks.checkNotNullParameter(permissionState, "this$0");
                NullChecks.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                permissionState.activity.finish();
                return;
            default: {
                NullChecks.checkNotNullParameter(permissionState, "this$0");
                NullChecks.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                ScanForPointsMapActivity activity = permissionState.activity;
                // The coroutine runs in the activity's lifecycle scope, so the reset is cancelled
                // if the activity is destroyed before it finishes.
                CoroutineHelpers.launch(LifecycleHelpers.lifecycleScope(activity), null, null,
                        new ScanForPointsMapActivity$resetScanning$1(activity, null), 3);
                return;
            }
        }
    }
}
