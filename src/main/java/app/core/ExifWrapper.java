package app.core;

import androidx.camera.core.impl.utils.ExifData;

/**
 * Forwards timestamp, source and EXIF writing to the delegate.
 */
public final class ExifWrapper implements FrameInfo {
    public final CaptureResultInfo delegate;

    public ExifWrapper(CaptureResultInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public SourceTags getSource() {
        return delegate.getSource();
    }

    @Override
    public int getFlags() {
        // Always 0, whatever the delegate reports.
        return 0;
    }

    @Override
    public void writeExif(ExifData.a exifDataBuilder) {
        delegate.writeExif(exifDataBuilder);
    }
}
