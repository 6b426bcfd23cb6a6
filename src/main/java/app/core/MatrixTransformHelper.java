/*
 * Wraps View's transforms of a matrix to global and local coordinates. After the first
 * NoSuchMethodError, that transform is switched off for the whole process, and later calls return
 * at once without changing the matrix.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class MatrixTransformHelper extends ViewAlphaCompat {
    public static boolean sGlobalMatrixSupported = true;
    public static boolean sLocalMatrixSupported = true;

    @SuppressLint({"NewApi"})
    public void transformToGlobal(View child, Matrix matrix) {
        // The flag is static and shared by every instance, and once cleared it stays cleared.
        if (sGlobalMatrixSupported) {
            try {
                child.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                sGlobalMatrixSupported = false;
            }
        }
    }

    @SuppressLint({"NewApi"})
    public void transformToLocal(View child, Matrix matrix) {
        if (sLocalMatrixSupported) {
            try {
                child.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                sLocalMatrixSupported = false;
            }
        }
    }
}
