/*
 * Empty subinterface of MarkerInterface that declares no members of its own.
 */
package app.core;

public interface ThemeMarker extends MarkerInterface {
}
