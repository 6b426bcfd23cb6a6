/*
 * Bridges a future's outcome to a CallbackToFutureAdapter completer: success completes it with the
 * CameraX instance given at construction, and failure completes it with the same error.
 */
package app.core;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraInitCallback implements FutureCallback<Void> {
    public final CameraX mCameraX;
    public final CallbackToFutureAdapter.Completer mCompleter;

    public CameraInitCallback(CameraX cameraX, CallbackToFutureAdapter.Completer completer) {
        this.mCompleter = completer;
        this.mCameraX = cameraX;
    }

    @Override
    public final void onFailure(Throwable error) {
        this.mCompleter.setException(error);
    }

    @Override
    public final void onSuccess(Void result) {
        this.mCompleter.set(this.mCameraX);
    }
}
