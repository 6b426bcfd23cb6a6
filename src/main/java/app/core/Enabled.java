/*
 * Declares one query reporting whether an implementer is enabled.
 */
package app.core;

public interface Enabled {
  boolean isEnabled();
}
