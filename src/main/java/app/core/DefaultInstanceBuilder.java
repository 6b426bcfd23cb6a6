/*
 * Measurement builder whose constructors both pass b.x() to the MeasurementProtoBuilder base; the
 * int argument is ignored.
 */
package app.core;

public final class DefaultInstanceBuilder extends MeasurementProtoBuilder implements MeasurementProtoReadable {
    public DefaultInstanceBuilder(int i) {
        super(com.google.android.gms.internal.measurement.b.x());
    }

    public DefaultInstanceBuilder() {
        super(com.google.android.gms.internal.measurement.b.x());
    }
}
