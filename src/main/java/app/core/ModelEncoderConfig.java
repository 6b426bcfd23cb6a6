package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.IntEncoding;

public final class ModelEncoderConfig implements ObjectEncoder {
  public static final ModelEncoderConfig INSTANCE = new ModelEncoderConfig();

  static {
    // Registers three nested property descriptors with field tags 1, 2 and 3. Every level uses the
    // default int encoding.
    Class<Internal> builder = Internal.class;
    IntEncoding encoding = IntEncoding.DEFAULT;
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
    DataEncoder dataEncoder = (DataEncoder)obj2;
    throw null;
  }
}
