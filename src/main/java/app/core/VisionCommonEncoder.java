package app.core;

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
          zzah defaultOption = zzah.DEFAULT;
          // Nests three property layers: tag 1 innermost, wrapped as tag 2, then tag 3, each with
          // zzah.DEFAULT.
          ProtoRegistry.build(ProtoRegistry.withProperty(outerClass, CommonUtils2.createComponent(ProtoRegistry.withProperty(middleClass, CommonUtils2.createComponent(ProtoRegistry.withProperty(innerClass,

               new EncodingOption(1, defaultOption)), 2, defaultOption)), 3, defaultOption)));
     }
     
     @Override
     public void encode(Object obj, Object obj2) {
          // A ClassCastException is raised unless obj is a VisionCommonMessage and obj2 a
          // DataEncoder.
          VisionCommonMessage message = (VisionCommonMessage) obj;
          DataEncoder dataEncoder = (DataEncoder) obj2;
          throw null;
     }
}
