package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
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
          Protobuf.IntEncoding defaultOption = Protobuf.IntEncoding.DEFAULT;
          // Builds three nested property layers: tag 1 innermost, wrapped as tag 2, then tag 3,
          // all using Protobuf.IntEncoding.DEFAULT.
          ProtoRegistry.register(
               ConfigBuilder2.withProperty(
                    outerClass,

                    ReflectionUtils.createMessageInfo(
                         ConfigBuilder2.withProperty(
                              middleClass,

                              ReflectionUtils.createMessageInfo(
                                   ConfigBuilder2.withProperty(
                                        innerClass,
                                        new EncodingParams(1, defaultOption)),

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
          // Arguments must be a DetectionMessage and a ObjectEncoderContext, or the casts throw
          // ClassCastException.
          DetectionMessage message = (DetectionMessage) obj;
          ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
          throw null;
     }
}
