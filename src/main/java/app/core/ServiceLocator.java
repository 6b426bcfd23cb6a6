/*
 * Wires a small provider graph from a module. Each provider is built from earlier ones, all except
 * the instance provider are wrapped with ScopedProvider, and each is stored in a field.
 */
package app.core;

public final class ServiceLocator {
    public Object component;
    public Object instanceProvider;
    public Object indexedProvider;
    public Object pairProvider;
    public Object sourceProvider;
    public Object tripleProvider;
    public Object derivedProvider;

    public ServiceLocator(IndexedProvider module) {
        component = this;
        // The instance provider is shared by the indexed, pair, source and triple providers below.
        InstanceProvider instance = (InstanceProvider) (instanceProvider = new InstanceProvider(module));
        Provider indexed = (Provider) (indexedProvider = ScopedProvider.wrap(new IndexedProvider(instance, 14)));
        Provider firstInstance = (Provider) instanceProvider;
        pairProvider = ScopedProvider.wrap(new PairProvider(firstInstance, 8, indexed));
        Provider secondInstance = (Provider) instanceProvider;
        Provider source = (Provider) (sourceProvider = ScopedProvider.wrap(new SourceProvider(secondInstance)));
        Provider pair = (Provider) pairProvider;
        Provider thirdInstance = (Provider) instanceProvider;
        // Order matters here: triple needs pair and source to exist, and derived, built next,
        // needs triple.
        Provider triple = (Provider) (tripleProvider = ScopedProvider.wrap(new TripleProvider(6, pair, source, thirdInstance)));
        derivedProvider = ScopedProvider.wrap(new DerivedProvider(triple, 13));
    }

    /**
     * Leaves every field null.
     */
    public ServiceLocator() {}
}
