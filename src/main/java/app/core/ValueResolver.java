/*
 * Generic contract for getting a value of any type through a nested Supplier callback.
 */
package app.core;

public interface ValueResolver {
  <T> T resolve(Supplier<T> supplier);

  interface Supplier<T> {
    T get();
  }
}
