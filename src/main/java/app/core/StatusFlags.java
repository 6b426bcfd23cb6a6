/*
 * Three independent boolean state queries for implementers to answer.
 */
package app.core;

public interface StatusFlags {
    boolean isEnabled();
    boolean isEmpty();
    boolean isValid();
}
