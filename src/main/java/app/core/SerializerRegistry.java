/*
 * Registry that maps classes to ObjectEncoder instances. Registering returns the registry, so
 * calls can be chained.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;

import java.util.HashMap;

public final class SerializerRegistry implements SerializerRegistry3 {

    public final HashMap adapters;
    public final HashMap resolved;
    public final EncodingFailureEncoder defaults;

    public SerializerRegistry() {
        this.adapters = new HashMap();
        this.resolved = new HashMap();
        this.defaults = EncodingFailureEncoder.INSTANCE;
    }

    @Override
    public final SerializerRegistry3 registerEncoder(Class type, ObjectEncoder encoder) {
        this.adapters.put(type, encoder);
        // Removes any entry for the type from resolved, so it cannot hold a value from before this
        // registration. Registering the same type twice keeps the latest encoder.
        this.resolved.remove(type);
        return this;
    }
}
