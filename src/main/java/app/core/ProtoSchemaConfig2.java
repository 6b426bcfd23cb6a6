package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtoSchemaConfig2 implements ObjectEncoder {
    public static final ProtoSchemaConfig2 INSTANCE = new ProtoSchemaConfig2();

    static {
        // Runs once at class load. The nested wraps pass 1, 2 and 3 to Internal, each with the
        // same default mode.
        zzff defaultMode = zzff.DEFAULT;
        ConfigRegistry.register(ConfigBuilder2.wrap(Internal.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.wrap(Internal.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.wrap(Internal.class, new EncodingParams(1, defaultMode)), 2, defaultMode)), 3, defaultMode)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodableRecord record = (EncodableRecord) obj;
        DataEncoder dataEncoder = (DataEncoder) obj2;
        throw null;
    }
}
