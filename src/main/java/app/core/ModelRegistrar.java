package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * encode always throws a NullPointerException, so this instance only does the static setup.
 */
public final class ModelRegistrar implements app.core.RecordEncoder {
    public static final app.core.ModelRegistrar INSTANCE = new ModelRegistrar();
    
    static {
        // the built field descriptor is not kept
        Class<ProtoTag> tagType = ProtoTag.class;
        zzah encoding = zzah.DEFAULT;
        // Runs once at class load and uses tag 1 with the default encoding.
        FieldDescriptors.build(FieldDescriptors.withProperty(tagType, new EncodingOption(1, encoding)));
    }
    
    @java.lang.Override()
    public final void encode(java.lang.Object value, java.lang.Object context) {
        throw null;
    }
}
