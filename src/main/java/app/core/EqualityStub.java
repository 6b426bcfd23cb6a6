/*
 * Class that defines its own equals and hashCode in place of Object's identity-based versions.
 */
package app.core;

public final class EqualityStub {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
