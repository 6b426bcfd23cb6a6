package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Shared singleton whose static block registers two field descriptors.
 */
public final class ModelTypeEncoderConfig implements PayloadEncoder {
  public static final ModelTypeEncoderConfig INSTANCE = new ModelTypeEncoderConfig();

  @Override
  public final void configure(Object obj, Object ctx) {
    ModelTypePayload payload = (ModelTypePayload) obj;
    PayloadEncoderContext context = (PayloadEncoderContext) ctx;
    throw null;
  }
  static {
    Class<MarkerAnnotation> cls = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls2 = MarkerAnnotation.class;
    zzah encoding = zzah.DEFAULT;
    // The inner property carries tag 1 and the outer wrap tag 2, both with the DEFAULT encoding.
    ProtoRegistry.register(ProtoRegistry.property(cls2, ProtoFields.next(ProtoRegistry.property(cls, new EncodingOption(1, encoding)), 2, encoding)));
  }
}
