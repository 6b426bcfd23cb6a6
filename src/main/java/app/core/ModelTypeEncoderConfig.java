/*
 * Holds a single object encoder whose class setup registers a protobuf layout of two fields, 1 and
 * 2, both with default integer encoding. It uses the same nested withProperty and
 * createMessageInfo pattern as the larger layouts.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ModelTypeEncoderConfig implements ObjectEncoder {
  public static final ModelTypeEncoderConfig INSTANCE = new ModelTypeEncoderConfig();

  @Override
  public final void encode(Object obj, Object ctx) {
    ModelTypePayload payload = (ModelTypePayload) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
  static {
    Class<MarkerAnnotation> cls = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls2 = MarkerAnnotation.class;
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    // Field 1 is the inner descriptor. Field 2 wraps it, and the combined result is registered.
    ProtoRegistry.register(ConfigBuilder2.withProperty(cls2, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls, new EncodingParams(1, encoding)), 2, encoding)));
  }
}
