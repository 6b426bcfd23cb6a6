package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Shared singleton whose static block registers the payload's field descriptors once, when the
 * class loads.
 */
public final class ImageLabelEncoderConfig implements PayloadEncoder {
  public static final ImageLabelEncoderConfig INSTANCE = new ImageLabelEncoderConfig();

  @Override
  public final void configure(Object obj, Object ctx) {
    ImageLabelPayload payload = (ImageLabelPayload) obj;
    PayloadEncoderContext context = (PayloadEncoderContext) ctx;
    throw null;
  }
  static {
    Class<MarkerAnnotation> cls = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls2 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls3 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls4 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls5 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls6 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls7 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls8 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls9 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls10 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls11 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls12 = MarkerAnnotation.class;
    // Every field below uses this one encoding.
    zzah encoding = zzah.DEFAULT;
    // The innermost property gets tag 1 and each enclosing next call adds the following tag,
    // giving twelve fields tagged 1 to 12. A new field needs another class literal and an outer
    // wrap with tag 13.
    ProtoRegistry.register(ProtoRegistry.property(cls12, ProtoFields.next(ProtoRegistry.property(cls11, ProtoFields.next(ProtoRegistry.property(cls10, ProtoFields.next(ProtoRegistry.property(cls9, ProtoFields.next(ProtoRegistry.property(cls8, ProtoFields.next(ProtoRegistry.property(cls7, ProtoFields.next(ProtoRegistry.property(cls6, ProtoFields.next(ProtoRegistry.property(cls5, ProtoFields.next(ProtoRegistry.property(cls4, ProtoFields.next(ProtoRegistry.property(cls3, ProtoFields.next(ProtoRegistry.property(cls2, ProtoFields.next(ProtoRegistry.property(cls, new EncodingOption(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)), 6, encoding)), 7, encoding)), 8, encoding)), 9, encoding)), 10, encoding)), 11, encoding)), 12, encoding)));
  }
}
