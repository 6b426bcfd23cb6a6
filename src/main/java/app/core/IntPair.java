/*
 * Immutable pair of ints with value equality.
 */
package app.core;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntPair)) {
            return false;
        }
        IntPair intPair = (IntPair) obj;
        return intPair.first == this.first && intPair.second == this.second;
    }

    @Override
    public final int hashCode() {
        // XOR hash: (1,2) and (2,1) both give 3, and every (n,n) gives 0, so such pairs share hash
        // buckets.
        return this.first ^ this.second;
    }

    @Override
    public final String toString() {
        // Formats as first(second), so (3,7) prints 3(7).
        return this.first + "(" + this.second + ')';
    }
}
