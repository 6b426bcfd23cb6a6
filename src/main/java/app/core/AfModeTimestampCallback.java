/*
 * A capture-result listener that completes an AutoFocusController's pending focus future. It does
 * so on the first result whose AF mode equals the requested one and which
 * CaptureControl.isSessionUpdated accepts for the given sessionId.
 */
package app.core;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class AfModeTimestampCallback implements CaptureControl.CaptureResultListener {

    public final AutoFocusController controller;
    public final int afMode;
    public final long sessionId;

    public AfModeTimestampCallback(AutoFocusController controller, int afMode, long sessionId) {
        this.controller = controller;
        this.afMode = afMode;
        this.sessionId = sessionId;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        AutoFocusController focusController = this.controller;
        // Throws NullPointerException here if the controller is null, before any result is
        // inspected.
        focusController.getClass();
        boolean matched = false;
        // Both conditions must hold; a result with the right AF mode from a session that
        // isSessionUpdated rejects leaves the future pending.
        if ((totalCaptureResult.get(CaptureResult.CONTROL_AF_MODE).intValue() == this.afMode) && CaptureControl.isSessionUpdated(totalCaptureResult, this.sessionId)) {
            CallbackToFutureAdapter.Completer<Void> completer = focusController.focusCompleter;
            if (completer != null) {
                completer.set(null);
                // Clearing the completer after setting it means a later matching result finds null
                // and does not try to complete the same future again.
                focusController.focusCompleter = null;
            }
            matched = true;
        }
        return matched;
    }
}
