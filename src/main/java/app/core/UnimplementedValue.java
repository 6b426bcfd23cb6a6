package app.core;

/**
 * Placeholder type whose equals and hashCode always throw.
 */
public final class UnimplementedValue {
  @Override
  public boolean equals(Object other) {
    throw new NullPointerException();
  }

  @Override
  public int hashCode() {
    throw new NullPointerException();
  }
}
