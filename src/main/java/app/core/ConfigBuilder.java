/*
 * A ProtoBuilder seeded with h.v() by either constructor; getInstanceId returns w() of the current
 * instance, which must be an h.
 */
package app.core;

public final class ConfigBuilder extends ProtoBuilder implements ProtoMessageSource {
    public ConfigBuilder() {
        super(com.google.android.gms.internal.measurement.h.v());
    }

    public ConfigBuilder(int marker) {
        super(com.google.android.gms.internal.measurement.h.v());
    }

    public final String getInstanceId() {
        return ((com.google.android.gms.internal.measurement.h) this.instance).w();
    }
}
