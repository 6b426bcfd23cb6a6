package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

/**
 * Stateless encoder. Use INSTANCE.
 */
final public class ModelTypeConfig
        implements ObjectEncoder {
    public static final ModelTypeConfig INSTANCE = new ModelTypeConfig();

    // Builds the descriptors of the three tagged fields; the result is not kept.
    static {
        Class<ProtoField> firstField = ProtoField.class;
        Class<ProtoField> secondField = ProtoField.class;
        Class<ProtoField> thirdField = ProtoField.class;
        zzff encoding = zzff.DEFAULT;
        // Tags 1, 2 and 3 are nested innermost first, and all use zzff.DEFAULT.
        FieldDescriptors.create(AnnotationMaps.of(thirdField, ProtoFields.withTag(AnnotationMaps.of(secondField, ProtoFields.withTag(AnnotationMaps.of(firstField, new ProtoFieldImpl(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodedModel model = (EncodedModel) obj;
        DataEncoder dataEncoder = (DataEncoder) obj2;
        throw null;
    }
}
