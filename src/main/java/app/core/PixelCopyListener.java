package app.core;

import android.view.PixelCopy;

/**
 * Only logs the outcome; it does not receive or hand on the copied bitmap.
 */
public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
  /**
   * Logs whether the pixel copy succeeded.
   *
   * @param copyResult the result code reported by PixelCopy
   */
  @Override
  public final void onPixelCopyFinished(int copyResult) {
    // Every result other than SUCCESS counts as an error and is logged with its raw code.
    if (copyResult == PixelCopy.SUCCESS) {
      androidx.camera.core.Logger.d("SurfaceViewImpl",
          "PreviewView.SurfaceViewImplementation.getBitmap() succeeded");
    } else {
      androidx.camera.core.Logger.e(
          "SurfaceViewImpl",
          "PreviewView.SurfaceViewImplementation.getBitmap() failed with error "
              + copyResult);
    }
  }
}
