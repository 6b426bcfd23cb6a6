/*
 * Abstract getters for one library's name, its Firelog switch and the Firelog event type number to
 * use.
 */
package app.core;

/** Options of an ML Kit library's logging: its name, whether Firelog is on, and the event type. */
public abstract class LoggingOptions {
    public abstract String getLibraryName();

    public abstract boolean isFirelogEnabled();

    public abstract int getFirelogEventType();
}
