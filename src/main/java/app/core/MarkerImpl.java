/*
 * Final, stateless implementation of Marker with no members of its own.
 */
package app.core;

public final class MarkerImpl implements Marker {}
