package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class BarcodeModelRegistrar implements ObjectEncoder {
    /**
     * Shared instance; the static block below runs once, when the class loads.
     */
    public static final BarcodeModelRegistrar instance = new BarcodeModelRegistrar();

    static {
        Class<MarkerAnnotation> annotationClass = MarkerAnnotation.class;
        zzah mode = zzah.DEFAULT;
        // Builds the annotation from MarkerAnnotation with option value 1 and mode DEFAULT.
        ProtoRegistry.buildAnnotation(ProtoRegistry.createAnnotation(annotationClass, new EncodingOption(1, mode)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ModelRequest barcodeScannerOptions = (ModelRequest) obj;
        DataEncoder objectEncoderContext = (DataEncoder) obj2;
        throw null;
    }
}
