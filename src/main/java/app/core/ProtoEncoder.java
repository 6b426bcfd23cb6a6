/*
 * A Firebase ObjectEncoder singleton for EncodedMessage values. Its static initializer registers
 * with ProtoRegistry a nested set of MarkerAnnotation properties numbered 1, 2 and 3, all with the
 * default integer encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ProtoEncoder implements ObjectEncoder {

  public static final ProtoEncoder INSTANCE = new ProtoEncoder();

  static {
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    // Runs once when the class loads, right after INSTANCE is created, because static initializers
    // run in the order they are written.
    ProtoRegistry.register(
        ConfigBuilder2.withProperty(MarkerAnnotation.class,
            ReflectionUtils.createMessageInfo(
                ConfigBuilder2.withProperty(MarkerAnnotation.class,
                    ReflectionUtils.createMessageInfo(
                        ConfigBuilder2.withProperty(MarkerAnnotation.class,
                            new EncodingParams(1, encoding)),
                        2, encoding)),
                3, encoding)));
  }

  @Override
  public void encode(Object input, Object output) {
    EncodedMessage message = (EncodedMessage) input;
    ObjectEncoderContext context = (ObjectEncoderContext) output;
    throw null;
  }
}
