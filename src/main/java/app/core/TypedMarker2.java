/*
 * Declares an empty generic marker interface with one type parameter.
 */
package app.core;

public interface TypedMarker2<R> {
}
