/*
 * Singleton kotlinx.serialization serializer for Float. It reads and writes through the decoder's
 * and encoder's float primitives and describes itself as the primitive "kotlin.Float" of kind
 * FLOAT.
 */
package app.core;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class FloatSerializer implements KSerializer {
   public static final FloatSerializer INSTANCE = new FloatSerializer();
   public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT.INSTANCE);

   @Override
   public final Object deserialize(Decoder decoder) {
      // The primitive float is autoboxed to Float for the Object return.
      return decoder.decodeFloat();
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // Any Number is accepted and narrowed. For example, the Double 1.5 is encoded as 1.5f. A
      // non-Number throws ClassCastException.
      float floatValue = ((Number)value).floatValue();
      encoder.encodeFloat(floatValue);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
