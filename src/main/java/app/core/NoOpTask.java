/*
 * Singleton Response subclass with no members of its own; callers share the single instance.
 */
package app.core;

public final class NoOpTask extends Response {
    public static final NoOpTask instance = new NoOpTask();
}
