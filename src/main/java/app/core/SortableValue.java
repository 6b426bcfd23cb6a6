/*
 * Marks a Page that can be ordered against other SortableValue instances.
 */
package app.core;

public interface SortableValue extends Page, Comparable<SortableValue> {
}
