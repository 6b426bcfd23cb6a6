/*
 * A final class that declares its own equals and hashCode overrides.
 */
package app.core;

public final class StubKey {
  @Override
  public final boolean equals(Object other) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
