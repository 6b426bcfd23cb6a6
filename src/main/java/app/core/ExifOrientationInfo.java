package app.core;

import android.graphics.Matrix;

import androidx.camera.core.impl.utils.ExifData;

public abstract class ExifOrientationInfo implements ImageInfo {
    @Override
    public abstract long getTimestamp();

    @Override
    public abstract ImageTags getTags();

    @Override
    public abstract int getRotationDegrees();

    public abstract Matrix toMatrix();

    /**
     * Only the rotation is written. Timestamp, tags and the matrix are left out of the EXIF data.
     */
    @Override
    public final void applyTo(ExifData.a exifData) {
        exifData.d(getRotationDegrees());
    }
}
