/*
 * Declares converters that carry values in a RustBuffer and gives them a shared lift step.
 * ConverterHelper.lift wraps the buffer and lets the converter's read parse it. It then rejects
 * any bytes left unread and releases the native buffer even when read or the leftover check
 * throws.
 */
package wmw;

import kotlin.jvm.internal.Intrinsics;

import app.core.Buffer;
import app.core.ObjectUtils;

public interface BufferConverter<KotlinType> extends FfiConverter<KotlinType, RustBuffer> {
    final class ConverterHelper {
        // Reads a value from the RustBuffer, which must be fully consumed, and always frees it.
        public static <KotlinType> KotlinType lift(
            final BufferConverter<KotlinType> converter,
            final RustBuffer rbuf
        ) {
            Intrinsics.checkNotNullParameter(rbuf, "rbuf");
            final Buffer buf = ObjectUtils.fromRustBuffer(rbuf);
            try {
                final KotlinType rObject = converter.read(buf);
                // Leftover bytes mean the reader and writer disagree on layout, so the partly read
                // value is thrown away instead of returned.
                if (!buf.isExhausted()) {
                    throw new RuntimeException("junk remaining in buffer after lifting, something is very wrong!!");
                }
                return rObject;
            } finally {
                ObjectUtils.freeRustBuffer(rbuf);
            }
        }
    }
}
