/*
 * Static holders for this class's own instance and one SharedHelper, both created when the class
 * loads.
 */
package app.core;

public final class Singletons {
    public static final Singletons INSTANCE = new Singletons();
    public static final SharedHelper sharedHelper = new SharedHelper();
}
