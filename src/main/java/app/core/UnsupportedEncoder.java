package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class UnsupportedEncoder implements ObjectEncoder {
    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    static {
        zzah zzahVar = zzah.DEFAULT;
        // The built result is not kept. This runs once, when the class loads.
        GeneratedHelpers.build(GeneratedHelpers.withProperty(MarkerAnnotation.class, new EncodingOption(1, zzahVar)));
    }

    @Override // app.core.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        // These casts run first, so a wrong argument type fails with ClassCastException.
        EncodedEvent event = (EncodedEvent) obj;
        DataEncoder dataEncoder = (DataEncoder) obj2;
        throw null;
    }
}
