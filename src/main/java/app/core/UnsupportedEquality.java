package app.core;

/**
 * Instances cannot be compared or used as keys in hash-based collections, because either call
 * throws.
 */
public final class UnsupportedEquality {
    // Both methods deliberately throw a NullPointerException.
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
