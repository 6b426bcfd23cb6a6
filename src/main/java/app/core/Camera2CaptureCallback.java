/*
 * Hands a capture result to the controller's pending completer when the result's request tag
 * carries that completer's identity. The shared pendingCompleter field is matched and cleared
 * inside the check, and the completer is called with null only after that.
 */
package app.core;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CaptureCallback implements CaptureControl.ResultListener {
  public final CaptureOptionsController camera2Control;

  public Camera2CaptureCallback(CaptureOptionsController controller) {
    this.camera2Control = controller;
  }

  @Override
  public final boolean onCaptureCompleted(TotalCaptureResult result) {
    CallbackToFutureAdapter.a<Void> completer = null;
    if (this.camera2Control.pendingCompleter != null) {
      Object tag = result.getRequest().getTag();
      if (tag instanceof Option) {
        Integer num = (Integer) ((Option) tag).getValue("Camera2CameraControl");
        // The tag stores the completer's hashCode, so a result from any other request leaves the
        // pending completer in place. The method always returns false.
        if (num != null && num.equals(this.camera2Control.pendingCompleter.hashCode())) {
          completer = this.camera2Control.pendingCompleter;
          this.camera2Control.pendingCompleter = null;
        }
      }
    }
    if (completer != null) {
      completer.a(null);
    }
    return false;
  }
}
