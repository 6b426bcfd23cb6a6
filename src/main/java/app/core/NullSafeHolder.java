/*
 * Both equals and hashCode throw NullPointerException, so instances can't be compared or hashed.
 */
package app.core;

public final class NullSafeHolder {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
