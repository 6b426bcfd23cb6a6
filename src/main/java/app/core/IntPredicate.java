/*
 * Tests a primitive int without boxing, returning a boolean match.
 */
package app.core;

public interface IntPredicate {
    boolean test(int value);
}
