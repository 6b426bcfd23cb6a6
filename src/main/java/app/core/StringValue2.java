/*
 * Wraps a single string as a StringValueProvider; equality, hash code and toString all use that
 * string, so two wrappers of equal text are equal.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class StringValue2 implements StringValueProvider {
    public final String value;

    public StringValue2(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringValue2) || !Intrinsics.areEqual(this.value, ((StringValue2) obj).value)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        // Returns the bare text, with no class name around it.
        return this.value;
    }
}
