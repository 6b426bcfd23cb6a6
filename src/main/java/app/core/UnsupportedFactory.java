/*
 * Factory that supports no class: supports always returns false and create throws
 * IllegalStateException, so a caller that checks supports first never reaches create.
 */
package app.core;

public final class UnsupportedFactory implements SessionFactory {
    @Override // app.core.SessionFactory
    public final SessionState create(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override // app.core.SessionFactory
    public final boolean supports(Class cls) {
        return false;
    }
}
