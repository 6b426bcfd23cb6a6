package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class TypeConfigRegistry implements ObjectEncoder {
    public static final TypeConfigRegistry instance = new TypeConfigRegistry();

    static {
        // Registrations nest inside out. FieldTag with tag 1 goes in first, then tags 2 through 5,
        // all in DEFAULT mode; finalizeRegistry sees the result of the fifth.
        Class<FieldTag> tagType1 = FieldTag.class;
        Class<FieldTag> tagType2 = FieldTag.class;
        Class<FieldTag> tagType3 = FieldTag.class;
        Class<FieldTag> tagType4 = FieldTag.class;
        Class<FieldTag> tagType5 = FieldTag.class;
        zzah defaultMode = zzah.DEFAULT;
        ProtoRegistry.finalizeRegistry(ProtoRegistry.putComponent(tagType5, CommonUtils2.createComponent(ProtoRegistry.putComponent(tagType4, CommonUtils2.createComponent(ProtoRegistry.putComponent(tagType3, CommonUtils2.createComponent(ProtoRegistry.putComponent(tagType2, CommonUtils2.createComponent(ProtoRegistry.putComponent(tagType1, new EncodingOption(1, defaultMode)), 2, defaultMode)), 3, defaultMode)), 4, defaultMode)), 5, defaultMode)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Marker2 marker = (Marker2) value;
        DataEncoder dataEncoder = (DataEncoder) context;
        throw null;
    }
}
