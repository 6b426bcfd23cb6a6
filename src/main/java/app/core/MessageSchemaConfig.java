package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class MessageSchemaConfig implements ObjectEncoder {
  public static final MessageSchemaConfig INSTANCE = new MessageSchemaConfig();

  @Override
  public final void encode(Object value, Object context) {
    ProtoMessage message = (ProtoMessage) value;
    DataEncoder encoder = (DataEncoder) context;
    throw null;
  }

  static {
    // Five Internal entries are registered. They are nested so that each with call wraps the
    // previous one.
    Class<Internal> class1 = Internal.class;
    Class<Internal> class2 = Internal.class;
    Class<Internal> class3 = Internal.class;
    Class<Internal> class4 = Internal.class;
    Class<Internal> class5 = Internal.class;
    zzff encoding = zzff.DEFAULT;
    // Field numbers run from 1 innermost to 5 outermost, and all use the same default encoding.
    ProtoRegistry.register(ConfigBuilder2.with(class5, ReflectionUtils.createMessageInfo(ConfigBuilder2.with(class4, ReflectionUtils.createMessageInfo(ConfigBuilder2.with(class3, ReflectionUtils.createMessageInfo(ConfigBuilder2.with(class2, ReflectionUtils.createMessageInfo(ConfigBuilder2.with(class1, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)));
  }
}
