/*
 * Both equals and hashCode throw a NullPointerException, so any comparison, or use as a hash key,
 * fails at once.
 */
package app.core;

public final class UnsupportedValue {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
