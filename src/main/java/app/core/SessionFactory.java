/*
 * Both methods take a raw Class, so the state type isn't tied to it.
 */
package app.core;

/** Makes the state for a class it supports; callers check supports first. */
public interface SessionFactory {
    SessionState create(Class cls);

    boolean supports(Class cls);
}
