package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class MessageEncoder implements ObjectEncoder {
    public static final MessageEncoder INSTANCE = new MessageEncoder();

    @Override
    public final void encode(Object object, Object object2) {
        EncodedMessage message = (EncodedMessage) object;
        DataEncoder encoder = (DataEncoder) object2;
        throw null;
    }

    static {
        // Runs once on class initialization, after INSTANCE has been assigned.
        ProtoRegistry.register(ConfigBuilder2.create(Internal.class, new EncodingParams(1, zzff.DEFAULT)));
    }
}
