package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class BarcodeConfigRegistrar implements ObjectEncoder {
  public static final BarcodeConfigRegistrar INSTANCE = new BarcodeConfigRegistrar();

  @Override
  public void encode(Object obj, Object encoderObj) {
    EncodedValue value = (EncodedValue) obj;
    DataEncoder encoder = (DataEncoder) encoderObj;
    throw null;
  }

  static {
    // Runs once during class initialization, after INSTANCE is assigned, so registration happens
    // the first time this class is used.
    ProtoRegistry.register(
        ConfigBuilder2.of(
            Internal.class,
            ReflectionUtils.createMessageInfo(
                ConfigBuilder2.of(
                    Internal.class,
                    ReflectionUtils.createMessageInfo(
                        ConfigBuilder2.of(Internal.class, new EncodingParams(1, zzff.DEFAULT)),
                        2,
                        zzff.DEFAULT)),
                3,
                zzff.DEFAULT)));
  }
}
