package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Single shared instance. encode always throws NullPointerException, after its casts, so a wrong
 * input type throws ClassCastException first.
 */
public final class ProtoEncoder implements ObjectEncoder {

  public static final ProtoEncoder INSTANCE = new ProtoEncoder();

  static {
    zzah encoding = zzah.DEFAULT;
    // Nests property annotations with tags 1, 2 and 3, all using the default encoding.
    ProtoRegistry.build(
        ProtoRegistry.withProperty(MarkerAnnotation.class,
            CommonUtils2.createAnnotation(
                ProtoRegistry.withProperty(MarkerAnnotation.class,
                    CommonUtils2.createAnnotation(
                        ProtoRegistry.withProperty(MarkerAnnotation.class,
                            new EncodingOption(1, encoding)),
                        2, encoding)),
                3, encoding)));
  }

  @Override
  public void encode(Object input, Object output) {
    EncodedMessage message = (EncodedMessage) input;
    DataEncoder context = (DataEncoder) output;
    throw null;
  }
}
