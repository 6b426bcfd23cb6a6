/*
 * Two calls only: a setup step and a yes-or-no check.
 */
package app.core;

/** The measurement flags for sessions. */
public interface SessionFlags {
    void initialize();

    boolean isEnabled();
}
