package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Singleton encoder; the static block builds its field table once, at class load.
 */
public final class SchemaRegistrar2 implements EntityEncoder {
    public static final SchemaRegistrar2 INSTANCE = new SchemaRegistrar2();

    static {
        Class<MarkerAnnotation> firstType = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondType = MarkerAnnotation.class;
        Class<MarkerAnnotation> thirdType = MarkerAnnotation.class;
        zzah defaultEncoding = zzah.DEFAULT;
        // Registers field tags 1, 2 and 3, all with the default encoding; each register call wraps
        // the result of the previous one.
        ProtoRegistry.build(ProtoRegistry.register(thirdType, CommonUtils2.createComponent(ProtoRegistry.register(secondType, CommonUtils2.createComponent(ProtoRegistry.register(firstType, new EncodingOption(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)));
    }

    @Override
    public final void encode(Object value, Object target) {
        ProtoMessage message = (ProtoMessage) value;
        EncodingContext context = (EncodingContext) target;
        throw null;
    }
}
