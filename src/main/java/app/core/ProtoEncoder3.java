/*
 * Provides one shared ObjectEncoder for EventPayload values and, when the class loads, registers a
 * message description built from three field entries.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ProtoEncoder3 implements ObjectEncoder {

  public static final ProtoEncoder3 INSTANCE;
  static {
    // Built eagerly in the static block, so every caller shares this one encoder.
    ProtoEncoder3 encoder = new ProtoEncoder3();
    INSTANCE = encoder;
    // Registers field numbers 1, 2 and 3 when the class loads, each with MarkerAnnotation and
    // Protobuf.IntEncoding.DEFAULT.
    ProtoRegistry.register(
        ConfigBuilder2.withProperty(MarkerAnnotation.class,
            ReflectionUtils.createMessageInfo(
                ConfigBuilder2.withProperty(MarkerAnnotation.class,
                    ReflectionUtils.createMessageInfo(
                        ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)),
                        2, Protobuf.IntEncoding.DEFAULT)),
                3, Protobuf.IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The casts throw ClassCastException when the arguments are not an EventPayload and an
    // ObjectEncoderContext.
    EventPayload payload = (EventPayload)obj;
    ObjectEncoderContext context = (ObjectEncoderContext)obj2;
    throw null;
  }
}
