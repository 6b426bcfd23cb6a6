package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class SchemaHolder implements ObjectEncoder {
    /**
     * There is one shared instance. The static initializer runs the ProtoRegistry.build call once,
     * when the class loads.
     */
    public static final SchemaHolder INSTANCE = new SchemaHolder();

    static {
        ProtoRegistry.build(ConfigBuilder2.withProperty(Internal.class, ReflectionUtils.withEncoding(ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, zzff.DEFAULT)), 2, zzff.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        EventPayload payload = (EventPayload) value;
        DataEncoder dataEncoder = (DataEncoder) context;
        throw null;
    }
}
