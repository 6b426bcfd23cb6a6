/*
 * Final class with no fields that overrides equals and hashCode.
 */
package app.core;

public final class ConfigValue {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
