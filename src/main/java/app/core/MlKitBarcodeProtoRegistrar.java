/*
 * Holds a singleton ObjectEncoder whose static initializer registers a nested chain of property
 * descriptions with ProtoRegistry. Registration happens once, when the class is first initialized.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class MlKitBarcodeProtoRegistrar implements ObjectEncoder {
   public static final MlKitBarcodeProtoRegistrar INSTANCE;

   static {
      MlKitBarcodeProtoRegistrar registrar = new MlKitBarcodeProtoRegistrar();
      INSTANCE = registrar;
      Class innerType = Internal.class;
      Class middleType = Internal.class;
      Class outerType = Internal.class;
      Protobuf.IntEncoding defaultMode = Protobuf.IntEncoding.DEFAULT;
      // Built inside out: the innermost property uses EncodingParams(1, DEFAULT),
      // createMessageInfo wraps it with 2 and then with 3, and only the outermost result is
      // registered. All three levels use Internal.class and the DEFAULT int encoding.
      ProtoRegistry.register(ConfigBuilder2.withProperty(outerType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(middleType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(innerType, new EncodingParams(1, defaultMode)), 2, defaultMode)), 3, defaultMode)));
   }

   @Override
   public final void encode(Object value, Object context) {
      EncodableMessage message = (EncodableMessage)value;
      ObjectEncoderContext encoder = (ObjectEncoderContext)context;
      throw null;
   }
}
