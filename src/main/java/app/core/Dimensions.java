/*
 * Geometry record: width and height are fixed at construction, while origin, pivot, rotation and
 * scale are mutable fields that start at 0f until assigned.
 */
package app.core;

public final class Dimensions {
    public final float width;
    public final float height;
    public float originX;
    public float originY;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float scale;

    public Dimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
