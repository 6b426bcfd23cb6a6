package app.core;

import com.sun.jna.Structure;

/**
 * The RustBuffer a callback of the wallet library (wmw) writes its answer into, passed by
 * reference: the library reads it back after the callback returns.
 */
public class OutBuffer extends NativeBuffer implements Structure.ByReference {
}
