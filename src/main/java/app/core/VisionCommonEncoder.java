package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Encoder for VisionCommonMessage; the shared INSTANCE is the only instance created here.
 */
public final class VisionCommonEncoder implements ObjectEncoder {
      
     public static final VisionCommonEncoder INSTANCE = new VisionCommonEncoder();

     // Builds the field properties once, when the class is loaded.
     static {
          Class<MarkerAnnotation> innerClass = MarkerAnnotation.class;
          Class<MarkerAnnotation> middleClass = MarkerAnnotation.class;
          Class<MarkerAnnotation> outerClass = MarkerAnnotation.class;
          Protobuf.IntEncoding defaultOption = Protobuf.IntEncoding.DEFAULT;
          // Nests three property layers: tag 1 innermost, wrapped as tag 2, then tag 3, each with
          // Protobuf.IntEncoding.DEFAULT.
          ProtoRegistry.register(ConfigBuilder2.withProperty(outerClass, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(middleClass, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(innerClass,

               new EncodingParams(1, defaultOption)), 2, defaultOption)), 3, defaultOption)));
     }
     
     @Override
     public void encode(Object obj, Object obj2) {
          // A ClassCastException is raised unless obj is a VisionCommonMessage and obj2 a
          // ObjectEncoderContext.
          VisionCommonMessage message = (VisionCommonMessage) obj;
          ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
          throw null;
     }
}
