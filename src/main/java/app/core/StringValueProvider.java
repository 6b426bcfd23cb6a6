/*
 * Interface for objects that supply a single string through getValue.
 */
package app.core;

public interface StringValueProvider {
    String getValue();
}
