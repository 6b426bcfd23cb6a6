/*
 * Field-less class whose equals and hashCode are final overrides.
 */
package app.core;

public final class ThrowingKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
