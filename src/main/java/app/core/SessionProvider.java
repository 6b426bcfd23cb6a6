/*
 * Single-method interface for anything that can supply a Session.
 */
package app.core;

public interface SessionProvider {
    Session getSession();
}
