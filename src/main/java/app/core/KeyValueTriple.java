/*
 * Holds a key with two conflicting values and builds, without throwing, an
 * IllegalArgumentException; key k with values 1 and 2 gives "Multiple entries with same key: k=1
 * and k=2".
 */
package app.core;

public final class KeyValueTriple {
  public final Object key;
  public final Object firstValue;
  public final Object secondValue;

  public KeyValueTriple(Object key, Object firstValue, Object secondValue) {
    this.key = key;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }

  public final IllegalArgumentException createDuplicateKeyException() {
    return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + firstValue + " and " + key + "=" + secondValue);
  }
}
