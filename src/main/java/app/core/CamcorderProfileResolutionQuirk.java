/*
 * Camera quirk that captures, once at construction, the output sizes a camera reports for
 * ImageFormat.PRIVATE and exposes them as a list. A missing stream configuration map or a null
 * size array leaves the list empty.
 */
package app.core;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.Quirk;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CamcorderProfileResolutionQuirk implements Quirk {
    public final List<Size> supportedResolutions;

    public CamcorderProfileResolutionQuirk(CameraCharacteristicsCompat cameraCharacteristics) {
        Size[] sizes = null;
        StreamConfigurationMap map = cameraCharacteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            Logger.w("CamcorderProfileResolutionQuirk", "StreamConfigurationMap is null");
        }
        if (map != null) {
            sizes = map.getOutputSizes(ImageFormat.PRIVATE);
        }
        // The array is cloned so the list does not share storage with the array returned by the
        // map. Arrays.asList gives a fixed-size list, and the empty case uses the shared immutable
        // Collections.emptyList.
        supportedResolutions = sizes != null ? Arrays.asList(sizes.clone()) : Collections.emptyList();
        Logger.d("CamcorderProfileResolutionQuirk", "mSupportedResolutions = " + supportedResolutions);
    }
}
