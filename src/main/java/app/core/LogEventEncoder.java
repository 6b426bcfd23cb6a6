/*
 * Writes a LogSourceStats record into a Firebase ObjectEncoderContext as two named fields,
 * logSource first and then logEventDropped.
 */
package app.core;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements ObjectEncoder {

  public static final LogEventEncoder INSTANCE = new LogEventEncoder();
  public static final FieldDescriptor logSourceDescriptor;
  public static final FieldDescriptor logEventDroppedDescriptor;

  static {
    // Both descriptors are built once at class load, each with an unmodifiable property map that
    // holds a Protobuf annotation instance.
    HashMap map = MiscUtils.createClassMap(Protobuf.class, new com.google.firebase.encoders.proto.a(1));
    logSourceDescriptor = new FieldDescriptor("logSource", HashUtils.toUnmodifiable(map));
    HashMap map1 = MiscUtils.createClassMap(Protobuf.class, new com.google.firebase.encoders.proto.a(2));
    logEventDroppedDescriptor = new FieldDescriptor("logEventDropped", HashUtils.toUnmodifiable(map1));
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // Both arguments are cast without checks, so other types fail with ClassCastException before
    // anything is written.
    LogSourceStats stats = (LogSourceStats) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    objectEncoderContext.add(logSourceDescriptor, stats.logSource);
    objectEncoderContext.add(logEventDroppedDescriptor, stats.droppedEvents);
  }
}
