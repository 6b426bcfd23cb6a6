/*
 * Wraps an ML Kit barcode result of type zzu behind the BarcodeData interface; each getter reads
 * one field of the wrapped object, and the bounding box is derived from the corner points.
 */
package app.core;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzu;

public final class BarcodeResultAdapter implements BarcodeData {
    public final zzu barcode;

    @Override
    public final Rect getBoundingBox() {
        // The box is the smallest rectangle around the points getCornerPoints returns, e.g. (1,5)
        // and (4,2) give Rect(1, 2, 4, 5); with no points array it is null, and an empty array
        // leaves the extreme starting values in the Rect.
        zzu source = this.barcode;
        if (source.g != null) {
            int minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;
            int minX = Integer.MAX_VALUE;
            for (int index = 0; index < this.barcode.g.length; index++) {
                minX = Math.min(minX, source.g[index].x);
                maxX = Math.max(maxX, this.barcode.g[index].x);
                minY = Math.min(minY, this.barcode.g[index].y);
                maxY = Math.max(maxY, this.barcode.g[index].y);
            }
            return new Rect(minX, minY, maxX, maxY);
        }
        return null;
    }

    public BarcodeResultAdapter(zzu barcode) {
        this.barcode = barcode;
    }

    @Override
    public final String getValue() {
        return barcode.d;
    }

    @Override
    public final int getValueType() {
        return barcode.f;
    }

    @Override
    public final Point[] getCornerPoints() {
        return barcode.g;
    }

    @Override
    public final int getFormat() {
        return barcode.b;
    }
}
