/*
 * JNA struct pairing a status code with an error buffer, which the constructor always allocates.
 */
package wmw;

import com.sun.jna.Structure;

@Structure.FieldOrder({"code", "error_buf"})
public final class RustCallStatus extends Structure{
    public int code;
    public RustBuffer error_buf;
    public RustCallStatus() {
        this.error_buf = new RustBuffer();
    }
}
