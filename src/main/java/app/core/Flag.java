/*
 * Holds one fixed boolean; the two-argument constructor ignores its int.
 */
package app.core;

public final class Flag {
    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }

    public Flag(boolean enabled, int ignored) {
        this.enabled = enabled;
    }
}
