/*
 * Holds one static int constant, INT_ZERO, which a static initializer sets to zero.
 */
package app.core;

public final class Defaults2 {
    public static final int INT_ZERO;

    static {
        INT_ZERO = 0;
    }
}
