/*
 * Corner shape drawn as a quarter circle whose radius is size * topStart.
 */
package app.core;

public final class RoundedCorner extends ShapeCorner {
    public final float cornerRadius;

    public RoundedCorner() {
        super(10);
        this.cornerRadius = -1.0f;
    }

    @Override
    public final void buildCorners(float topStart, float size, PathBuilder path) {
        path.reset(size * topStart, 180.0f, 90.0f);
        // For size 40 and topStart 0.25, the arc box is 20 by 20, giving a radius of 10.
        float f = size * 2.0f * topStart;
        path.addArc(0.0f, 0.0f, f, f, 180.0f, 90.0f);
    }
}
