/*
 * Holds no state; both equals and hashCode throw NullPointerException when called.
 */
package app.core;

public final class StubValue {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
