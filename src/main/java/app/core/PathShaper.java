/*
 * Moves the path builder to (length, 0); position and fraction are not used.
 */
package app.core;

public class PathShaper
{
    public void applyPosition(final float length, final float position, final float fraction, final PathBuilder pathBuilder) {
        pathBuilder.moveTo(length, 0.0f);
    }
}
