/*
 * Describes an image's timestamp, tag bundle, rotation and transform matrix, all supplied by
 * subclasses.
 */
package app.core;

import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.ImageInfo;
import android.graphics.Matrix;

import androidx.camera.core.impl.utils.ExifData;

public abstract class ExifOrientationInfo implements ImageInfo {
    @Override
    public abstract long getTimestamp();

    @Override
    public abstract TagBundle getTagBundle();

    @Override
    public abstract int getRotationDegrees();

    public abstract Matrix toMatrix();

    /**
     * Only the rotation in degrees is written into the EXIF builder. The timestamp, tag bundle and
     * matrix are not written.
     */
    @Override
    public final void populateExifData(ExifData.Builder exifData) {
        exifData.setOrientationDegrees(getRotationDegrees());
    }
}
