/*
 * JNA structure with a capacity, a length and a data pointer, laid out in the order capacity, len,
 * data that FieldOrder sets, not in the order the fields are declared.
 */
package app.core;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

@Structure.FieldOrder({"capacity", "len", "data"})
public class NativeBuffer extends Structure {
    public int capacity;
    public Pointer data;
    public int len;
}
