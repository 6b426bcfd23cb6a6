package app.core;

/**
 * Equality and hashing are not supported and always throw.
 */
public final class ThrowingPlaceholder {
    /**
     * Throwing null raises NullPointerException from both methods.
     */
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
