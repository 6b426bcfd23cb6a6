package app.core;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Success passes the CameraX instance to mCompleter.a and failure passes the error to
 * mCompleter.b. The Void result is never read.
 */
public final class CameraInitCallback implements ResultCallback<Void> {
    public final CameraX mCameraX;
    public final CallbackToFutureAdapter.a mCompleter;

    public CameraInitCallback(CameraX cameraX, CallbackToFutureAdapter.a completer) {
        this.mCompleter = completer;
        this.mCameraX = cameraX;
    }

    @Override
    public final void onFailure(Throwable error) {
        this.mCompleter.b(error);
    }

    @Override
    public final void onSuccess(Void result) {
        this.mCompleter.a(this.mCameraX);
    }
}
