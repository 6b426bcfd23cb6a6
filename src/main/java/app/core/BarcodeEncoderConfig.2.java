package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

/**
 * Shared singleton whose static block registers three field descriptors.
 */
public final class BarcodeEncoderConfig implements PayloadEncoder {
  public static final BarcodeEncoderConfig INSTANCE = new BarcodeEncoderConfig();

  @Override
  public final void configure(Object obj, Object ctx) {
    BarcodePayload payload = (BarcodePayload) obj;
    PayloadEncoderContext context = (PayloadEncoderContext) ctx;
    throw null;
  }
  static {
    Class<BarcodeMarkerAnnotation> cls = BarcodeMarkerAnnotation.class;
    Class<BarcodeMarkerAnnotation> cls2 = BarcodeMarkerAnnotation.class;
    Class<BarcodeMarkerAnnotation> cls3 = BarcodeMarkerAnnotation.class;
    zzff encoding = zzff.DEFAULT;
    // Uses the barcode registry and field classes with EncodingParams; the innermost property is
    // tag 1, with 2 and 3 wrapped around it, all using zzff.DEFAULT.
    ProtoRegistry.register(BarcodeProtoRegistry.property(cls3, BarcodeProtoFields.next(BarcodeProtoRegistry.property(cls2, BarcodeProtoFields.next(BarcodeProtoRegistry.property(cls, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)));
  }
}
