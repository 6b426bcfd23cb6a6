/*
 * Firebase ObjectEncoder for BarcodePayload, reached through the single INSTANCE. Loading the
 * class registers a nested protobuf field descriptor with ProtoRegistry before any encoding
 * happens.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * Shared singleton whose static block registers three field descriptors.
 */
public final class BarcodePayloadEncoderConfig implements ObjectEncoder {
  /**
   * Created eagerly when the class loads, alongside the static registration below.
   */
  public static final BarcodePayloadEncoderConfig INSTANCE = new BarcodePayloadEncoderConfig();

  @Override
  public final void encode(Object obj, Object ctx) {
    BarcodePayload payload = (BarcodePayload) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
  static {
    // All three class references are the same MarkerAnnotation class, one for each nesting level
    // of the descriptor.
    Class<MarkerAnnotation> cls = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls2 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls3 = MarkerAnnotation.class;
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    // Uses the barcode registry and field classes with EncodingParams; the innermost property is
    // tag 1, with 2 and 3 wrapped around it, all using Protobuf.IntEncoding.DEFAULT.
    ProtoRegistry.register(ConfigBuilder2.withProperty(cls3, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls2, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)));
  }
}
