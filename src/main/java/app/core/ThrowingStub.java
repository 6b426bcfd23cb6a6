/*
 * Final class whose only declared members override equals and hashCode.
 */
package app.core;

public final class ThrowingStub {
    @Override
    public final boolean equals(Object o) { throw null; }

    @Override
    public final int hashCode() { throw null; }
}
