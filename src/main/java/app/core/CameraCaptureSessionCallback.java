/*
 * Adapts Camera2 capture callbacks to a CaptureFailureListener. On completion it pairs the
 * request's tag bundle with the TotalCaptureResult in a CaptureResultData and passes it to
 * onCaptureSuccess. On failure it passes a new CameraCaptureFailure to onCaptureFailure.
 */
package app.core;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CameraCaptureFailure;

public final class CameraCaptureSessionCallback extends CameraCaptureSession.CaptureCallback {
    public final CaptureFailureListener callback;

    public CameraCaptureSessionCallback(CaptureFailureListener cameraCaptureCallback) {
        // A null listener is refused here with a NullPointerException, so the callback methods can
        // call it without further checks.
        if (cameraCaptureCallback == null) {
            throw new NullPointerException("cameraCaptureCallback is null");
        } else {
            this.callback = cameraCaptureCallback;
        }
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                   TotalCaptureResult totalCaptureResult) {
        super.onCaptureCompleted(session, request, totalCaptureResult);

        Object tag = request.getTag();
        Option tagBundle;
        // A request with no tag is treated as carrying Option.EMPTY. Any other tag must be an
        // Option, or the precondition check fails before the cast.
        if (tag != null) {
            CameraPreconditions.checkArgument("The tagBundle object from the CaptureResult is not a TagBundle object.",
                    tag instanceof Option);

            tagBundle = (Option) tag;
        } else {
            tagBundle = Option.EMPTY;
        }

        CaptureResultData resultData = new CaptureResultData(tagBundle, totalCaptureResult);
        this.callback.onCaptureSuccess(resultData);
    }

    @Override
    public final void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure captureFailure) {
        super.onCaptureFailed(session, request, captureFailure);
        // The listener gets only a newly built CameraCaptureFailure; neither the request nor the
        // framework's CaptureFailure is passed on.
        CameraCaptureFailure failure = new CameraCaptureFailure();
        callback.onCaptureFailure(failure);
    }
}
