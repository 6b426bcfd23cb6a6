package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

/**
 * Single shared instance. The static block below runs once, when the class is first initialized.
 */
public final class ProtoEncoder2 implements ValueEncoder {

    @org.jetbrains.annotations.NotNull
    public static final ProtoEncoder2 INSTANCE = new ProtoEncoder2();

    static {
        // Builds the field descriptor; the result is not kept.
        Class<FieldTag> innerTag = FieldTag.class;
        Class<FieldTag> outerTag = FieldTag.class;
        zzff encoding = zzff.DEFAULT;
        Descriptors.build(PropertyMaps.of(outerTag, TagValues.with(PropertyMaps.of(innerTag, new TagValue(1, encoding)), 2, encoding)));
    }

    @java.lang.Override
    public final void encode(java.lang.Object value, java.lang.Object encoder) {
        throw null;
    }
}
