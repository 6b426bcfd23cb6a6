/*
 * Holds a set of values under an id, plus two ResultPoints that share the y value scale and sit at
 * x positions leftA and rightA.
 */
package app.core;

import com.google.zxing.ResultPoint;

public final class ContextRange {
    public final int id;
    public final int[] values;
    public final ResultPoint[] pieces;

    public ContextRange(int id, int leftA, int rightA, int scale, int[] values) {
        this.id = id;
        this.values = values;
        this.pieces = new ResultPoint[]{new ResultPoint(leftA, (float) scale), new ResultPoint(rightA, (float) scale)};
    }

    /**
     * Only the id is compared, so ranges with the same id count as equal even when their values or
     * points differ.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ContextRange)) {
            return false;
        }
        return this.id == ((ContextRange) obj).id;
    }

    /**
     * The id is used directly as the hash, which keeps it consistent with id-only equals.
     */
    @Override
    public final int hashCode() {
        return this.id;
    }
}
