/*
 * Declares an active check and a reset operation.
 */
package app.core;

public interface Toggleable {
  boolean isActive();

  void reset();
}
