/*
 * Concrete AdapterBase subclass that adds no members and overrides nothing.
 */
package app.core;

public final class EmptyAdapter extends AdapterBase {
}
