/*
 * Wraps an int and treats its 32 bits as an unsigned value for ordering and printing, while
 * equality and hashing use the raw bits.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedInt implements Comparable {
  public final int value;

  public UnsignedInt(int i) {
    this.value = i;
  }

  // Flipping the sign bit lets a signed comparison order the values as unsigned.
  @Override
  public final int compareTo(Object other) {
    int i = value;
    int i2 = ((UnsignedInt)other).value;
    // Example: -1 becomes 0x7FFFFFFF and 1 becomes 0x80000001, which is negative, so -1 ranks
    // above 1.
    return Intrinsics.compare(i ^ 0x80000000, 0x80000000 ^ i2);
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof UnsignedInt)) {
      return false;
    }
    return (value == ((UnsignedInt)obj).value);
  }

  @Override
  public final int hashCode() {
    return value;
  }

  @Override
  public final String toString() {
    // Masking into a long drops sign extension, so -1 prints as 4294967295.
    return String.valueOf(value & 0xFFFFFFFFL);
  }
}
