package app.core;

/**
 * Instances cannot be compared or stored in hash-based collections.
 */
public final class UnsupportedIdentity2 {
    // Equality and hashing are unsupported; both throw a NullPointerException.
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

}
