/*
 * Empty generic interface with type parameter C; it declares no methods.
 */
package app.core;

public interface GenericMarker<C> {
}
