/*
 * Binds the native wmw library to Java through JNA direct mapping and exposes its entry points as
 * native methods. Loading the class registers the library, named by the
 * uniffi.component.wmw.libraryOverride system property or else wmw, and then makes one native call
 * to install the foreign-language callback. Every method takes a RustCallStatus as its last
 * argument for the native side to report its outcome. Structured values travel as RustBuffer, and
 * database and API objects travel as Pointer handles.
 */
package wmw;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import app.core.LibraryLoader;
import app.core.RustCalls;

public final class UniFFILib implements Library {
    /**
     * Static initializers run in textual order, so this is assigned before the static block and is
     * non-null when it is passed to the callback registration.
     */
    public static final UniFFILib INSTANCE = new UniFFILib();

    static {
        String libraryName;
        synchronized (LibraryLoader.class) {
            libraryName = System.getProperty("uniffi.component.wmw.libraryOverride");
            if (libraryName == null) {
                libraryName = "wmw";
            }
        }
        // Registration must happen before any native method here is called; the rustCall that
        // follows is the first such use.
        Native.register(UniFFILib.class, libraryName);
        RustCalls.rustCall(new FfiConverterTypeFromForeignLanguage$register$$inlined$rustCall$1(INSTANCE));
    }

    public native void ffi_wmw_34ff_FromForeignLanguage_init_callback(
        NativeCallback callback, RustCallStatus rustCallStatus
    );

    public native void ffi_wmw_34ff_KVDatabase_object_free(
        Pointer handle,RustCallStatus rustCallStatus
    );

    public native void ffi_wmw_34ff_Wapi_object_free(
        Pointer handle,RustCallStatus rustCallStatus
    );

    /**
     * The buffer helpers below allocate by size, release a buffer, build one from ForeignBytes,
     * and take an additional count to return a grown RustBuffer.
     */
    public native RustBuffer ffi_wmw_34ff_rustbuffer_alloc(
        int size,RustCallStatus rustCallStatus
    );

    public native void ffi_wmw_34ff_rustbuffer_free(
        RustBuffer buf,RustCallStatus rustCallStatus
    );

    public native RustBuffer ffi_wmw_34ff_rustbuffer_from_bytes(
        ForeignBytes bytes,RustCallStatus rustCallStatus
    );

    public native RustBuffer ffi_wmw_34ff_rustbuffer_reserve(
        RustBuffer buf,int additional,RustCallStatus rustCallStatus
    );

    public native void wmw_34ff_KVDatabase_add_address(
        Pointer ptr,
        RustBuffer dataBuf,
        RustBuffer valueBuf,
        RustCallStatus rustCallStatus
    );

    public native void wmw_34ff_KVDatabase_add_utxo(
        Pointer ptr,
        RustBuffer utxoBuf,
        RustBuffer valueBuf,
        RustCallStatus rustCallStatus
    );

    public native RustBuffer wmw_34ff_KVDatabase_addresses(
        Pointer ptr,
        RustCallStatus rustCallStatus
    );

    public native void wmw_34ff_KVDatabase_delete_address(
        Pointer ptr,
        RustBuffer addressBuf,
        RustCallStatus rustCallStatus
    );

    public native void wmw_34ff_KVDatabase_delete_utxo(
        Pointer ptr,
        RustBuffer utxoBuf,
        RustCallStatus rustCallStatus
    );

    public native RustBuffer wmw_34ff_KVDatabase_get_address_value(
        Pointer ptr,
        RustBuffer addressBuf,
        RustCallStatus rustCallStatus
    );

    public native RustBuffer wmw_34ff_KVDatabase_get_utxo_value(
        Pointer ptr,
        RustBuffer utxoBuf,
        RustCallStatus rustCallStatus
    );

    /**
     * The load_config and new calls return Pointer handles, which the other KVDatabase calls take
     * as their first argument.
     */
    public native Pointer wmw_34ff_KVDatabase_load_config(
        RustBuffer key,
        RustCallStatus rustCallStatus
    );

    public native Pointer wmw_34ff_KVDatabase_new(
        RustBuffer configBuf,
        RustCallStatus rustCallStatus
    );

    public native RustBuffer wmw_34ff_KVDatabase_utxos(
        Pointer ptr,
        RustCallStatus rustCallStatus
    );

    public native RustBuffer wmw_34ff_Wapi_check_and_add_address_batch(
        Pointer ptr,
        RustBuffer dataBuf,
        RustBuffer contextBuf,
        RustCallStatus rustCallStatus
    );

    /**
     * Takes a long future identifier rather than a buffer and returns a Wapi handle.
     */
    public native Pointer wmw_34ff_Wapi_new(
        long futureId,RustCallStatus rustCallStatus
    );

    public native void wmw_34ff_Wapi_populate_utxos(
        Pointer ptr,
        RustBuffer addressesBuf,
        RustCallStatus rustCallStatus
    );

    public native RustBuffer wmw_34ff_decode_tx(
        RustBuffer txHex,RustCallStatus rustCallStatus
    );

    /**
     * The two min-UTxO calls return their result directly as a long instead of as a RustBuffer.
     */
    public native long wmw_34ff_min_utxo(
        RustBuffer datum,RustCallStatus rustCallStatus
    );

    public native RustBuffer wmw_34ff_sign_tx(
        RustBuffer txHex,
        RustBuffer signingKey,
        RustBuffer networkId,
        RustCallStatus rustCallStatus
    );

    public native long wmw_34ff_sum_min_utxo(
        RustBuffer utxo,RustCallStatus rustCallStatus
    );
}
