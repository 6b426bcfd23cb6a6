package app.core;

/**
 * Returns true when the item passes the filter.
 */
public interface Filter {
    boolean accept(FilterTarget item);
}
