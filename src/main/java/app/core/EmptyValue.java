/*
 * Both hashCode and equals throw NullPointerException on every call.
 */
package app.core;

public final class EmptyValue {
    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }
}
