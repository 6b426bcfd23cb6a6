/*
 * Source of a three-component float vector, read one axis at a time.
 */
package app.core;

public interface Vector3Provider {

    public float getX();

    public float getY();

    public float getZ();
}
