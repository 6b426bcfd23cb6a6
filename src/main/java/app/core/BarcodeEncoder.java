/*
 * Singleton Firebase ObjectEncoder whose static initializer registers protobuf field properties
 * with ProtoRegistry once, when the class is loaded.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class BarcodeEncoder implements ObjectEncoder {
     
     public static final BarcodeEncoder INSTANCE = new BarcodeEncoder();
     
     // Builds the field properties once, when the class is loaded.
     static {
          Class<Internal> innerClass = Internal.class;
          Class<Internal> outerClass = Internal.class;
          Protobuf.IntEncoding defaultOption = Protobuf.IntEncoding.DEFAULT;
          // Two property layers: tag 1 inside, wrapped as tag 2, both with Protobuf.IntEncoding.DEFAULT.
          ProtoRegistry.register(ConfigBuilder2.withProperty(outerClass, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(innerClass,

               new EncodingParams(1, defaultOption)), 2, defaultOption)));
     }
     
     @Override
     public void encode(Object obj, Object obj2) {
          // The casts throw ClassCastException unless the arguments are a BarcodeMessage and an
          // ObjectEncoderContext.
          BarcodeMessage message = (BarcodeMessage) obj;
          ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
          throw null;
     }
}
