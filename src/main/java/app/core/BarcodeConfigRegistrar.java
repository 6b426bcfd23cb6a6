/*
 * Implements a Firebase ObjectEncoder singleton. When the class is initialized, it registers a
 * nested descriptor with ProtoRegistry. The descriptor is built from Internal properties tagged 1,
 * 2 and 3, and each tag uses the default protobuf integer encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class BarcodeConfigRegistrar implements ObjectEncoder {
  public static final BarcodeConfigRegistrar INSTANCE = new BarcodeConfigRegistrar();

  @Override
  public void encode(Object obj, Object encoderObj) {
    // Both casts throw ClassCastException if the arguments are not an EncodedValue and an
    // ObjectEncoderContext.
    EncodedValue value = (EncodedValue) obj;
    ObjectEncoderContext encoder = (ObjectEncoderContext) encoderObj;
    throw null;
  }

  static {
    // Built inside out: the tag 1 property becomes the message info for tag 2, which becomes the
    // message info for tag 3. This runs once, during class initialization.
    ProtoRegistry.register(
        ConfigBuilder2.withProperty(
            Internal.class,
            ReflectionUtils.createMessageInfo(
                ConfigBuilder2.withProperty(
                    Internal.class,
                    ReflectionUtils.createMessageInfo(
                        ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)),
                        2,
                        Protobuf.IntEncoding.DEFAULT)),
                3,
                Protobuf.IntEncoding.DEFAULT)));
  }
}
