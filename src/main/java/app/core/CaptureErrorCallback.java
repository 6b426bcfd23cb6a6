/*
 * Turns capture callbacks into the result of a future. Completion resolves it with null, while
 * cancellation and failure resolve it with an ImageCaptureException that carries a message.
 */
package app.core;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureErrorCallback extends CaptureFailureListener {

    public final CallbackToFutureAdapter.Completer completer;

    public CaptureErrorCallback(CallbackToFutureAdapter.Completer completer) {
        super();
        this.completer = completer;
    }

    @Override
    public final void onCaptureCancelled() {
        ImageCaptureException e = new ImageCaptureException(3, "Capture request is cancelled because camera is closed", null);
        this.completer.setException(e);
    }

    @Override
    public final void onCaptureCompleted(CaptureResultInfo result) {
        // Success is signalled by a null value, so waiters on the future receive no capture data
        // from it.
        this.completer.set(null);
    }

    @Override
    public final void onCaptureFailed(CameraCaptureFailure captureFailure) {
        // Throws NullPointerException on a null failure before any exception is built.
        captureFailure.getClass();
        String str = "Capture request failed with reason " + CameraCaptureFailure.Reason.ERROR;
        ImageCaptureException e = new ImageCaptureException(2, str, null);
        this.completer.setException(e);
    }
}
