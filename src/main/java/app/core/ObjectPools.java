/*
 * Declares only the factory contract a pool uses to make fresh objects.
 */
package app.core;

/** Object pools: a pool asks its Supplier for a new object when it has none to reuse. */
public interface ObjectPools {
    interface Supplier {
        Object get();
    }
}
