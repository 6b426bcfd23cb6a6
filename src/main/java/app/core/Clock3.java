/*
 * Source of the current time, read as a long through now.
 */
package app.core;

public interface Clock3 {
  long now();
}
