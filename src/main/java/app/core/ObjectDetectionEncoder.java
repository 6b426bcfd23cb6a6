package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Encoder for DetectionMessage; only the shared INSTANCE is created here.
 */
public final class ObjectDetectionEncoder implements ObjectEncoder{

     public static final ObjectDetectionEncoder INSTANCE = new ObjectDetectionEncoder();
     
     // Builds the field properties once, when the class is loaded.
     static {
          Class<MarkerAnnotation> innerClass = MarkerAnnotation.class;
          Class<MarkerAnnotation> middleClass = MarkerAnnotation.class;
          Class<MarkerAnnotation> outerClass = MarkerAnnotation.class;
          zzah defaultOption = zzah.DEFAULT;
          // Builds three nested property layers: tag 1 innermost, wrapped as tag 2, then tag 3,
          // all using zzah.DEFAULT.
          ProtoRegistry.build(
               ProtoRegistry.withProperty(
                    outerClass,

                    CommonUtils2.createComponent(
                         ProtoRegistry.withProperty(
                              middleClass,

                              CommonUtils2.createComponent(
                                   ProtoRegistry.withProperty(
                                        innerClass,
                                        new EncodingOption(1, defaultOption)),

                                   2,
                                   defaultOption)

                         ),
                         3,
                         defaultOption
                    )
               )
          );
     }
     
     @Override
     public void encode(Object obj, Object obj2) {
          // Arguments must be a DetectionMessage and a DataEncoder, or the casts throw
          // ClassCastException.
          DetectionMessage message = (DetectionMessage) obj;
          DataEncoder dataEncoder = (DataEncoder) obj2;
          throw null;
     }
}
