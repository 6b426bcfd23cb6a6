/*
 * Exposes one shared ObjectEncoder instance and, when the class is first loaded, registers a
 * protobuf schema with ProtoRegistry.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class MessageSchemaConfig implements ObjectEncoder {
  public static final MessageSchemaConfig INSTANCE = new MessageSchemaConfig();

  @Override
  public final void encode(Object value, Object context) {
    ProtoMessage message = (ProtoMessage) value;
    ObjectEncoderContext encoder = (ObjectEncoderContext) context;
    throw null;
  }

  static {
    // Nests five withProperty calls on Internal.class, numbered 1 through 5 from the innermost
    // EncodingParams outward, each using the DEFAULT int encoding. The outermost result is what
    // gets registered.
    Class<Internal> class1 = Internal.class;
    Class<Internal> class2 = Internal.class;
    Class<Internal> class3 = Internal.class;
    Class<Internal> class4 = Internal.class;
    Class<Internal> class5 = Internal.class;
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    ProtoRegistry.register(ConfigBuilder2.withProperty(class5, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(class4, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(class3, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(class2, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(class1, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)));
  }
}
