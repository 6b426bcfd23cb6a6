package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class VisionCommonEncoderConfig implements ObjectEncoder {
    public static final VisionCommonEncoderConfig INSTANCE;

    static {
        VisionCommonEncoderConfig objectEncoder;
        {
            objectEncoder = new VisionCommonEncoderConfig();
        }
        INSTANCE = objectEncoder;
        zzah defaultEncoding;
        defaultEncoding = zzah.DEFAULT;
        ProtoRegistry.build(ProtoRegistry.withProperty(MarkerAnnotation.class,
                CommonUtils2.createComponent(ProtoRegistry.withProperty(MarkerAnnotation.class,
                CommonUtils2.createComponent(ProtoRegistry.withProperty(MarkerAnnotation.class,
                CommonUtils2.createComponent(ProtoRegistry.withProperty(MarkerAnnotation.class,
                CommonUtils2.createComponent(ProtoRegistry.withProperty(MarkerAnnotation.class,
                CommonUtils2.createComponent(ProtoRegistry.withProperty(MarkerAnnotation.class,
                CommonUtils2.createComponent(ProtoRegistry.withProperty(MarkerAnnotation.class, new EncodingOption(1, defaultEncoding)),
                2, defaultEncoding)), 3, defaultEncoding)), 4, defaultEncoding)), 5, defaultEncoding)), 6, defaultEncoding)), 7, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        VisionCommonEvent visionCommonEvent;
        visionCommonEvent = (VisionCommonEvent) obj;
        DataEncoder dataEncoder;
        dataEncoder = (DataEncoder) obj2;
        throw null;
    }
}
