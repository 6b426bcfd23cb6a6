/*
 * Declares a range by its lower and upper values, both of one comparable type.
 */
package app.core;

public interface Bounded<T extends Comparable<? super T>> {
    T getLower();

    T getUpper();
}
