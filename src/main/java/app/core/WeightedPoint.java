/*
 * ZXing ResultPoint carrying an extra radius and color alongside its coordinates, both fixed at
 * construction.
 */
package app.core;

final public class WeightedPoint extends com.google.zxing.ResultPoint {
	public final float radius;
	public final int color;

	public WeightedPoint(float x, float y, float radius, int color) {
		super(x, y);
		this.radius = radius;
		this.color = color;
	}
}
