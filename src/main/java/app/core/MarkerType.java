/*
 * Empty interface with no members that implementers take on as a type.
 */
package app.core;

public interface MarkerType {
}
