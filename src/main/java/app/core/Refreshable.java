/*
 * Single-method contract for anything that can be told to refresh itself.
 */
package app.core;

public interface Refreshable {

    void refresh();
}
