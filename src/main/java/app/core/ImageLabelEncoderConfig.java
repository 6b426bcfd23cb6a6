/*
 * Holds a single object encoder whose class setup registers a protobuf layout of twelve fields.
 * The static block builds the field descriptors with nested calls: the innermost describes field 1
 * and each enclosing call adds the next number, up to 12. Every field uses default integer
 * encoding, and the result is registered once when the class loads.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ImageLabelEncoderConfig implements ObjectEncoder {
  /**
   * Shared instance; the class has no per-instance fields.
   */
  public static final ImageLabelEncoderConfig INSTANCE = new ImageLabelEncoderConfig();

  @Override
  public final void encode(Object obj, Object ctx) {
    ImageLabelPayload payload = (ImageLabelPayload) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
  static {
    // All twelve class variables name the same marker annotation type. They differ only in the
    // nesting level that uses them.
    Class<MarkerAnnotation> cls = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls2 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls3 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls4 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls5 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls6 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls7 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls8 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls9 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls10 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls11 = MarkerAnnotation.class;
    Class<MarkerAnnotation> cls12 = MarkerAnnotation.class;
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    // Reading from the inside out, EncodingParams(1, DEFAULT) is wrapped with the marker for field
    // 1. createMessageInfo then adds field 2, and so on, until field 12 is the outermost wrapper
    // passed to ProtoRegistry.register.
    ProtoRegistry.register(ConfigBuilder2.withProperty(cls12, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls11, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls10, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls9, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls8, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls7, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls6, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls5, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls4, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls3, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls2, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(cls, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)), 6, encoding)), 7, encoding)), 8, encoding)), 9, encoding)), 10, encoding)), 11, encoding)), 12, encoding)));
  }
}
