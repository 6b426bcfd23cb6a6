/*
 * Singleton ObjectEncoder whose static initializer builds a nested protobuf field description and
 * registers it with ProtoRegistry when the class loads.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class ModelEncoderConfig implements ObjectEncoder {
  public static final ModelEncoderConfig INSTANCE = new ModelEncoderConfig();

  static {
    Class<Internal> builder = Internal.class;
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    // Builds three nested levels around Internal.class, tagged 1 innermost, then 2, then 3, each
    // with default int encoding, and registers the outermost result.
    ProtoRegistry.register(ConfigBuilder2.withProperty(builder, ReflectionUtils.createMessageInfo(
        ConfigBuilder2.withProperty(builder, ReflectionUtils.createMessageInfo(
            ConfigBuilder2.withProperty(builder, new EncodingParams(1, 
                encoding)), 2, 
            encoding)), 3, 
        encoding)));
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    EncodedMessage message = (EncodedMessage)obj;
    ObjectEncoderContext dataEncoder = (ObjectEncoderContext)obj2;
    throw null;
  }
}
