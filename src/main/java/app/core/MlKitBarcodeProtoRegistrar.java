package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class MlKitBarcodeProtoRegistrar implements ObjectEncoder {
   public static final MlKitBarcodeProtoRegistrar INSTANCE;

   static {
      MlKitBarcodeProtoRegistrar registrar = new MlKitBarcodeProtoRegistrar();
      INSTANCE = registrar;
      Class innerType = Internal.class;
      Class middleType = Internal.class;
      Class outerType = Internal.class;
      zzff defaultMode = zzff.DEFAULT;
      ProtoRegistry.register(ConfigBuilder2.create(outerType, ReflectionUtils.createMessageInfo(ConfigBuilder2.create(middleType, ReflectionUtils.createMessageInfo(ConfigBuilder2.create(innerType, new EncodingParams(1, defaultMode)), 2, defaultMode)), 3, defaultMode)));
   }

   @Override
   public final void encode(Object value, Object context) {
      EncodableMessage message = (EncodableMessage)value;
      DataEncoder encoder = (DataEncoder)context;
      throw null;
   }
}
