/*
 * Declares a final class with no fields that overrides equals and hashCode.
 */
package app.core;

public final class OpaqueKey {

    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    public int hashCode() {
        throw null;
    }
}
