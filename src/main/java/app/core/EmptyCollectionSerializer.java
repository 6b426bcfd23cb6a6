/*
 * Shared single instance of a Response subclass that declares no members itself.
 */
package app.core;

public final class EmptyCollectionSerializer extends Response {
    public static final EmptyCollectionSerializer instance = new EmptyCollectionSerializer();
}
