/*
 * Static helpers that build strings and create EncodingParams values.
 */
package app.core;

import com.google.firebase.encoders.proto.Protobuf;

import java.util.Collections;
import java.util.HashMap;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ReflectionUtils {

  /**
   * Appends the class name and the suffix to the caller's builder, so the returned string also
   * contains whatever the builder already held, and the builder stays modified.
   */
  public static String appendClassName(Class clazz, StringBuilder builder, String appendString) {
    builder.append(clazz.getName());
    builder.append(appendString);
    return builder.toString();
  }

  public static String concatChars(String first, String second, char last) {
    return new StringBuilder(first).append(second).append(last).toString();
  }

  /**
   * The returned EncodingParams is built from id and value alone.
   */
  public static EncodingParams createMessageInfo(HashMap map, int id, Protobuf.IntEncoding value) {
    Collections.unmodifiableMap(new HashMap<>(map));
    return new EncodingParams(id, value);
  }
}
