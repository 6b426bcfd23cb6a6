/*
 * Generic marker interface with no members; T exists only in the type.
 */
package app.core;

public interface TypedMarker<T> {}
