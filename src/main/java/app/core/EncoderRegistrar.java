package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class EncoderRegistrar implements ObjectEncoder {
    public static final EncoderRegistrar INSTANCE;

    static {
        EncoderRegistrar encoderRegistrar = new EncoderRegistrar();
        // Single shared instance, assigned before the registration below runs in the same static
        // block.
        INSTANCE = encoderRegistrar;
        Class<Internal> internalClass = Internal.class;
        Class<Internal> internalClass1 = Internal.class;
        zzff defaultFlags = zzff.DEFAULT;
        // Runs once, when the class first loads, registering Internal with the default flags.
        ProtoRegistry.register(ConfigBuilder2.of(internalClass1, ReflectionUtils.createMessageInfo(ConfigBuilder2.of(internalClass, new EncodingParams(1, defaultFlags)), 2, defaultFlags)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EventData event = (EventData) obj;
        DataEncoder creationContext = (DataEncoder) obj2;
        throw null;
    }
}
