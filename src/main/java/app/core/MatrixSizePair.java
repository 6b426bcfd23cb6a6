/*
 * Pairs a graphics Matrix with a Size in two final fields set once by the constructor.
 */
package app.core;

import android.graphics.Matrix;
import android.util.Size;

public final class MatrixSizePair {
    public final Matrix matrix;
    public final Size size;

    public MatrixSizePair(Matrix matrix, Size size) {
        this.matrix = matrix;
        this.size = size;
    }
}
