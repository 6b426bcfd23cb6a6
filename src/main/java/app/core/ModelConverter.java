package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

/**
 * Encoder for VisionEvent values, used through the single shared INSTANCE.
 */
public final class ModelConverter implements ValueEncoder {
    public static final ModelConverter INSTANCE = new ModelConverter();

    static {
        // Builds the field descriptor once at class load: proto tags 1 through 5, each annotated
        // with the DEFAULT mode.
        SharedHelpers.buildDescriptor(AnnotationHelpers.withAnnotation(ProtoAnnotation.class, ProtoHelpers.withTag(AnnotationHelpers.withAnnotation(ProtoAnnotation.class, ProtoHelpers.withTag(AnnotationHelpers.withAnnotation(ProtoAnnotation.class, ProtoHelpers.withTag(AnnotationHelpers.withAnnotation(ProtoAnnotation.class, ProtoHelpers.withTag(AnnotationHelpers.withAnnotation(ProtoAnnotation.class, new ProtoAnnotationImpl(1, zzff.DEFAULT)), 2, zzff.DEFAULT)), 3, zzff.DEFAULT)), 4, zzff.DEFAULT)), 5, zzff.DEFAULT)));
    }

    @Override
    public void convert(Object obj, Object obj2) {
        VisionEvent visionEvent = (VisionEvent) obj;
        DataEncoder dataEncoder = (DataEncoder) obj2;
        throw null;
    }
}
