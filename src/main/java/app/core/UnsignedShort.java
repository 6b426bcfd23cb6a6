/*
 * Wraps a short treated as an unsigned 0–65535 value for printing and ordering. Equality and
 * hashing use the raw 16 bits.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedShort implements Comparable {

    public final short value;

    public UnsignedShort(short value) {
        this.value = value;
    }

    public static String toUnsignedString(short s) {
        // Masking with 65535 removes sign extension, so (short) -1 prints as "65535".
        return String.valueOf(s & 65535);
    }

    @Override
    public final String toString() {
        return toUnsignedString(this.value);
    }

    @Override
    public final int hashCode() {
        // Returns the signed value. Equal objects hold equal shorts, so equal objects still share
        // a hash.
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof UnsignedShort)) {
            return false;
        }
        short sValue = this.value;
        short sValue2 = ((UnsignedShort) other).value;
        return sValue == sValue2;
    }

    @Override
    public final int compareTo(Object other) {
        short sValue = ((UnsignedShort) other).value;
        // Compares masked values, so (short) -1 (65535) sorts after 1. A non-UnsignedShort
        // argument throws ClassCastException.
        return Intrinsics.compare(this.value & 65535, 65535 & sValue);
    }
}
