/*
 * Builds one of two objects from five injected providers, chosen by id: a DefaultScheduler when id
 * is non-zero, otherwise a TransportRuntime. Every get call constructs a new object from fresh
 * provider lookups.
 */
package app.core;

import kotlinx.coroutines.scheduling.DefaultScheduler;

import java.util.concurrent.Executor;

public final class ProviderFactory implements Factory {
    public final int id;
    public final Provider providerA;
    public final Provider providerB;
    public final Provider providerC;
    public final Provider providerD;
    public final Provider providerE;

    /**
     * The constructor parameters map to the fields out of name order: the first goes to providerD
     * and the second to providerA.
     */
    public ProviderFactory(Provider instanceFactory, Provider instanceFactory2, Factory instanceFactory3, Provider instanceFactory4, Provider instanceFactory5, int id) {
        this.id = id;
        this.providerD = instanceFactory;
        this.providerA = instanceFactory2;
        // A Factory is stored in a Provider field, so Factory must be a subtype of Provider.
        this.providerB = instanceFactory3;
        this.providerC = instanceFactory4;
        this.providerE = instanceFactory5;
    }

    @Override
    public final Object get() {
        // Each branch casts the same provider to a different type. For example, providerD must
        // yield an Executor when id is non-zero but a Clock when id is 0; wiring that does not
        // match fails with ClassCastException.
        if (this.id != 0) {
            Executor executor = (Executor) this.providerD.get();
            return new DefaultScheduler(executor, (BackendRegistry) this.providerA.get(), (ItemActionListener) this.providerB.get(), (EventStore) this.providerC.get(), (ValueResolver) this.providerE.get());
        }
        return new TransportRuntime((Clock) this.providerD.get(), (Clock) this.providerA.get(), (ResultCallback2) this.providerB.get(), (ServiceHolder2) this.providerC.get(), (WorkInitializer) this.providerE.get());
    }
}
