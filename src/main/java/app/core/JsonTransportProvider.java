package app.core;

public final class JsonTransportProvider implements Supplier {
    public final TransportFactory transportFactory;

    @Override
    public final Object get() {
        // Each call asks the factory for a JSON-encoded transport named FIREBASE_ML_SDK.
        return transportFactory.create("FIREBASE_ML_SDK", new Encoding("json"), ObjectUtils.DEFAULT_TRANSFORMER);
    }

    public JsonTransportProvider(DefaultTransportFactory transportFactory) {
        this.transportFactory = transportFactory;
    }
}
