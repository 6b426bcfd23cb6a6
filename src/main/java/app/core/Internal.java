/*
 * Marker annotation with no members and no target restriction.
 */
package app.core;

public @interface Internal {
}
