/*
 * Pairs a string key with an optional Long value and compares, hashes and prints by both.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class Preference {
  public final String key;
  public final Long value;

  public Preference(String key, Long value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof Preference)) {
        return false;
      }
      Preference other = (Preference)obj;
      String str = other.key;
      if (!Intrinsics.areEqual(key, str)) {
        return false;
      }
      Long value2 = other.value;
      if (!Intrinsics.areEqual(value, value2)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int i2 = key.hashCode() * 31;
    // A null value adds 0, so a key with a null value hashes as key.hashCode() * 31, and equals
    // treats two null values as equal.
    return (i2 + (value == null ? 0 : value.hashCode()));
  }

  @Override
  public final String toString() {
    return "Preference(key=" + key + ", value=" + value + ")";
  }
}
