/*
 * JNA struct laid out as a byte count followed by a data pointer.
 */
package wmw;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

@Structure.FieldOrder({"len", "data"})
public final class ForeignBytes extends Structure {
    public int len;
    public Pointer data;
}
