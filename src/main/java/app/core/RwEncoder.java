/*
 * Registers a nested property configuration with ProtoRegistry when the class loads, and exposes
 * one shared instance as an ObjectEncoder for RwModel values.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class RwEncoder
  implements ObjectEncoder
{
  /**
   * The single shared encoder. The static registration below runs once, when this class is
   * initialised.
   */
  public static final RwEncoder INSTANCE = new RwEncoder();
  
  static
  {
    // All three tagged properties use the MarkerAnnotation type and the same Protobuf.IntEncoding.DEFAULT encoding.
    Class<MarkerAnnotation> firstType = MarkerAnnotation.class;
    Class<MarkerAnnotation> secondType = MarkerAnnotation.class;
    Class<MarkerAnnotation> thirdType = MarkerAnnotation.class;
    // The configuration is built inside out: tag 1 starts from EncodingParams, then
    // ReflectionUtils.createMessageInfo wraps it with tag 2 and then with tag 3, each step adding
    // the property through ConfigBuilder2.withProperty.
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    // field tags 1, 2 and 3
    ProtoRegistry.register(ConfigBuilder2.withProperty(thirdType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(secondType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(firstType, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)));
  }
  
  @Override
  public final void encode(Object value, Object context)
  {
    RwModel model = (RwModel)value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
    throw null;
  }
}
