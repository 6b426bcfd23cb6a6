/*
 * Supplies a transport from the factory named "FIREBASE_ML_SDK" that sends byte arrays encoded as
 * JSON.
 */
package app.core;

import app.core.ValueResolver.Supplier;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

public final class JsonTransportProvider implements Supplier {
    public final TransportFactory transportFactory;

    @Override
    public final Object get() {
        // Each call asks the factory again rather than keeping the transport it returned.
        return transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("json"), ObjectUtils.DEFAULT_TRANSFORMER);
    }

    public JsonTransportProvider(TransportFactory transportFactory) {
        this.transportFactory = transportFactory;
    }
}
