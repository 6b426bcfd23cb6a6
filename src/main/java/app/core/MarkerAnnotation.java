/*
 * Annotation type with no elements and default retention, so it is not readable through reflection
 * at run time.
 */
package app.core;

public @interface MarkerAnnotation {
}
