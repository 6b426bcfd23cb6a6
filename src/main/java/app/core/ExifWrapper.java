/*
 * Presents a camera capture result as ImageInfo by forwarding the timestamp, the tag bundle and
 * EXIF population to it.
 */
package app.core;

import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.utils.ExifData;

public final class ExifWrapper implements ImageInfo {
    public final CameraCaptureResult delegate;

    public ExifWrapper(CameraCaptureResult delegate) {
        this.delegate = delegate;
    }

    @Override
    public long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public TagBundle getTagBundle() {
        return delegate.getTagBundle();
    }

    @Override
    public int getRotationDegrees() {
        // Always reports 0 degrees; the capture result is not consulted for rotation.
        return 0;
    }

    @Override
    public void populateExifData(ExifData.Builder exifDataBuilder) {
        delegate.populateExifData(exifDataBuilder);
    }
}
