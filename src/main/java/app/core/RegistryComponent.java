/*
 * Base for host-bound components: the host is fixed at construction, and each subclass supplies
 * onInit.
 */
package app.core;

/** A component of a ComponentHost; onInit runs its set-up. */
public abstract class RegistryComponent {
    public final ComponentHost host;

    public RegistryComponent(ComponentHost host) {
        this.host = host;
    }

    public abstract void onInit();
}
