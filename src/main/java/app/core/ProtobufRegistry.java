/*
 * Combines the generated-code factory with a descriptor-based factory looked up by reflection,
 * producing a CompositeInfoFactory that is held in registry.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;

public final class ProtobufRegistry {
  public static final UnsupportedFactory LITE_FALLBACK = new UnsupportedFactory();
  public final CompositeInfoFactory registry;

  public ProtobufRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
      InvocationTargetException {
    MessageInfoFactory lite = GeneratedInfoFactory.INSTANCE;
    MessageInfoFactory dflt = LITE_FALLBACK;
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
      Method method = clazz.getDeclaredMethod("getInstance");
      dflt = (MessageInfoFactory) method.invoke(null);
    } catch (Exception ignore) {
    }
    CompositeInfoFactory localRegistry = new CompositeInfoFactory(new MessageInfoFactory[] {lite, dflt});
    Charset charset = InternalCharsets.CHARSET;
    registry = localRegistry;
  }
}
