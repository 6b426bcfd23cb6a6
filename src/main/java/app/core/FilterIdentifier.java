/*
 * Identifies a filter by the metadata object it was created with.
 */
package app.core;

/** Identifies a filter by the metadata object it is created with. */
public final class FilterIdentifier {
    public final Object metadata;

    public FilterIdentifier(Object metadata) {
        this.metadata = metadata;
    }
}
