/*
 * Holds a single integer flag that its static initializer sets to zero.
 */
package app.core;

import libcore.io.Memory;

public final class MemoryAccess {
    public static final int BYTE_ORDER_FLAG;

    static {
        BYTE_ORDER_FLAG = 0;
        Class<Memory> memoryClass = Memory.class;
    }
}
