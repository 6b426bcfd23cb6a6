/*
 * Runnable that passes a camera capture session's configuration outcome to the wrapped state
 * callback when run, so the callback fires on whichever executor runs this task.
 */
package app.core;

import android.hardware.camera2.CameraCaptureSession;

final public class CameraSessionStateRunnable implements Runnable {
	final public int mode;
	public final CaptureSessionCompat.StateCallbackWrapper callback;
	final public CameraCaptureSession session;

	public CameraSessionStateRunnable(CaptureSessionCompat.StateCallbackWrapper captureSessionCallback, CameraCaptureSession session, int mode) {
		this.mode = mode;
		this.callback = captureSessionCallback;
		this.session = session;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		CameraCaptureSession c = this.session;
		CaptureSessionCompat.StateCallbackWrapper wrapper = this.callback;
		// Mode 0 reports success through onConfigured; any other value, not only 1, reports
		// onConfigureFailed.
		switch (mode) {
			case 0: {
				wrapper.wrappedCallback.onConfigured(c);
				break;
			}
			default: {
				wrapper.wrappedCallback.onConfigureFailed(c);
				break;
			}
		}
	}
}
