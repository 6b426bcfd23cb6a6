/*
 * Stateless holder that exposes one shared INSTANCE and has no other fields or behaviour.
 */
package app.core;

public final class DefaultHolder {

    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
