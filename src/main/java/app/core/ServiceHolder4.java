/*
 * Resolves a Store from a Firebase component container once, at construction, and keeps it.
 */
package app.core;

public final class ServiceHolder4 {
    public final Store store;

    public ServiceHolder4(com.google.firebase.components.ComponentContainer holder) {
        this.store = (Store) holder.get(Store.class);
    }
}
