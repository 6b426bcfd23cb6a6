/*
 * Reports whether the click identifier control flag is on.
 */
package app.core;

/** The measurement flag for click identifier control. */
public interface ClickIdentifierFlags {
    boolean isEnabled();
}
