/*
 * A ProtoBuilder seeded with a.x(); both constructors produce the same starting state.
 */
package app.core;

public final class ConfigBundle extends ProtoBuilder implements ProtoMessageSource {
    public ConfigBundle() {
        super(com.google.android.gms.internal.measurement.a.x());
    }

    public ConfigBundle(int marker) {
        super(com.google.android.gms.internal.measurement.a.x());
    }
}
