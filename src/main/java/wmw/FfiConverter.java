/*
 * Contract for writing a value into a Buffer and reading it back.
 */
package wmw;

import app.core.Buffer;
import app.core.ObjectUtils;

public interface FfiConverter<KotlinType,FfiType> {
    void write(KotlinType value, Buffer buf);
    KotlinType read(Buffer buf);

    public final class FfiConverterLowerHelper{
        /**
         * Serializes the value into a fresh Buffer, then turns that Buffer into a RustBuffer for
         * native calls.
         */
        public static <KotlinType, FfiType> RustBuffer lower(FfiConverter<KotlinType, FfiType> converter, KotlinType value) {
            Buffer allocationSize = new Buffer();
            converter.write(value, allocationSize);
            return ObjectUtils.intoRustBuffer(allocationSize);
        }
    }
}
