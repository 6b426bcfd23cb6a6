package wmw;

import com.sun.jna.Structure;

import app.core.NativeBuffer;

// RustBuffer itself is a structure within the library's C API. It is represented
// in Kotlin as a Structure that may be passed to and from the FFI in "by value" contexts.

// Low-level support for structures passed between Kotlin and Rust code.
public final class RustBuffer extends NativeBuffer
implements Structure.ByValue {
     
}
