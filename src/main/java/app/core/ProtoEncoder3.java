package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ProtoEncoder3 implements ObjectEncoder {

  public static final ProtoEncoder3 INSTANCE;
  static {
    ProtoEncoder3 encoder = new ProtoEncoder3();
    INSTANCE = encoder;
    // Registers field numbers 1, 2 and 3 when the class loads, each with MarkerAnnotation and
    // zzah.DEFAULT.
    ProtoRegistry.build(
        ProtoRegistry.annotate(MarkerAnnotation.class,
            CommonUtils2.addField(
                ProtoRegistry.annotate(MarkerAnnotation.class,
                    CommonUtils2.addField(
                        ProtoRegistry.annotate(MarkerAnnotation.class, new EncodingOption(1, zzah.DEFAULT)),
                        2, zzah.DEFAULT)),
                3, zzah.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    EventPayload payload = (EventPayload)obj;
    ObjectEncoderContext context = (ObjectEncoderContext)obj2;
    throw null;
  }
}
