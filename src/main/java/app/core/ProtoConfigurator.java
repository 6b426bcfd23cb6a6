package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * The static block runs once on first class load and describes tags 1 through 10.
 */
public final class ProtoConfigurator implements ObjectEncoder {
    public static final ProtoConfigurator INSTANCE = new ProtoConfigurator();

    static {
        // All ten tags share one annotation type and the default encoding.
        Class<MarkerAnnotation> tag1Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag2Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag3Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag4Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag5Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag6Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag7Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag8Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag9Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag10Type = MarkerAnnotation.class;
        zzah defaultEncoding = zzah.DEFAULT;
        // Nests the descriptions with tag 1 innermost and tag 10 outermost. Tag 1 comes from
        // EncodingOption(1, ...), and each createComponent call supplies the next tag number, 2 up
        // to 10.
        ProtoRegistry.build(ProtoRegistry.describe(tag10Type,
                CommonUtils2.createComponent(ProtoRegistry.describe(tag9Type,
                CommonUtils2.createComponent(ProtoRegistry.describe(tag8Type,
                CommonUtils2.createComponent(ProtoRegistry.describe(tag7Type,
                CommonUtils2.createComponent(ProtoRegistry.describe(tag6Type,
                CommonUtils2.createComponent(ProtoRegistry.describe(tag5Type,
                CommonUtils2.createComponent(ProtoRegistry.describe(tag4Type,
                CommonUtils2.createComponent(ProtoRegistry.describe(tag3Type, CommonUtils2.createComponent(ProtoRegistry.describe(tag2Type, CommonUtils2.createComponent(ProtoRegistry.describe(tag1Type, new EncodingOption(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)), 4, defaultEncoding)), 5,
                defaultEncoding)), 6, defaultEncoding)), 7, defaultEncoding)), 8, defaultEncoding)), 9, defaultEncoding)), 10, defaultEncoding)));
    }

    @Override // app.core.ObjectEncoder
    public final void encode(Object value, Object target) {
        ProtoMessage protoMessage = (ProtoMessage) value;
        DataEncoder dataEncoder = (DataEncoder) target;
        throw null;
    }
}
