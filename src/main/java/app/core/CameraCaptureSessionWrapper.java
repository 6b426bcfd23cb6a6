/*
 * Adapts a CameraCaptureSession to CaptureSessionCompat.SessionImpl. Burst and repeating requests
 * are wrapped in an ExecutorCaptureCallback, so the caller's callback is driven through the given
 * Executor. The framework itself delivers to that wrapper on the Handler kept in
 * SessionHandlerHolder.
 */
package app.core;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class CameraCaptureSessionWrapper implements CaptureSessionCompat.SessionImpl {
    public final CameraCaptureSession session;
    /**
     * Typed as Object, but the constructor only accepts a SessionHandlerHolder, so the casts in
     * the capture methods always succeed.
     */
    public final Object callbackHolder;

    public static final class SessionHandlerHolder {
        public final Handler handler;

        public SessionHandlerHolder(Handler handler) {
            this.handler = handler;
        }
    }

    @Override
    public int captureBurst(ArrayList arrayList, Executor executor, androidx.camera.camera2.internal.f callback) throws CameraAccessException {
        // Returns the capture sequence id reported by the framework, and it can throw
        // CameraAccessException if the session's camera is no longer usable.
        return this.session.captureBurst(arrayList, new CaptureSessionCompat.ExecutorCaptureCallback(executor, callback), ((SessionHandlerHolder) this.callbackHolder).handler);
    }

    @Override
    public int setRepeatingRequest(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
        return this.session.setRepeatingRequest(request, new CaptureSessionCompat.ExecutorCaptureCallback(executor, callback), ((SessionHandlerHolder) this.callbackHolder).handler);
    }

    public CameraCaptureSessionWrapper(CameraCaptureSession cameraCaptureSession, SessionHandlerHolder handlerHolder) {
        // Fails with NullPointerException on a null session before any field is assigned.
        cameraCaptureSession.getClass();
        this.session = cameraCaptureSession;
        this.callbackHolder = handlerHolder;
    }
}
