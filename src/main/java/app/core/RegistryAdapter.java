package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class RegistryAdapter implements ValueEncoder {
    /**
     * Shared instance; the class holds no per-instance state.
     */
    public static final RegistryAdapter instance = new RegistryAdapter();

    // values of this type are never encoded; reaching this always fails
    @Override
    public final void accept(Object obj, Object obj2) {
        UnsupportedValue unsupportedValue = (UnsupportedValue) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }

    static {
        // Runs once, when the class is first initialized.
        ProtoRegistry.build(ProtoRegistry.withProperty(FieldTag.class, new EncodingOption(1, zzah.DEFAULT)));
    }
}
