package app.core;

/**
 * Supplies values.
 */
public interface ValueProvider<T> {

  /**
   * Provides a {@code T}.
   *
   * @return a object
   */
  T get();
}
