/*
 * Node that draws to a Canvas with a Matrix and also takes bounds through a RectF.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface ShapeDrawer extends Node {
    public void draw(Canvas canvas, Matrix matrix, int i);
    void drawBounds(RectF rect, Matrix matrix3x3, boolean draw);

}
