/*
 * Wraps a native object that is created from a lowered config and owned through NativeResource.
 * Each method borrows the native pointer through callWithHandle and lowers its strings. It then
 * calls the matching native function, with KvDatabaseException handling errors. onReleased frees
 * the object with the same pointer.
 */
package wmw

import app.core.NativeResource
import app.core.rustCall
import app.core.rustCallWithError
import com.sun.jna.Pointer
import wmw.UniFFILib.INSTANCE as UniFFILib

class Wapi constructor(ch: app.core.WapiConfig) : NativeResource(
    rustCall { status: RustCallStatus ->
        UniFFILib.wmw_34ff_Wapi_new(app.core.WapiConfigConverter.lower(ch), status)
    }
) {
    // The native function takes the address list before the path, which is the reverse of this
    // method's parameter order.
    fun checkAndAddAddressBatch(dbPath: String, addresses: ArrayList<String>) {
        callWithHandle { nativePointer: Pointer ->
            rustCallWithError(KvDatabaseException.errorHandler) { status: RustCallStatus ->
                UniFFILib.wmw_34ff_Wapi_check_and_add_address_batch(
                    nativePointer,
                    StringListConverter.lower(addresses),
                    StringConverter.lower(dbPath),
                    status
                )
            }
        }.let {
            // the batch results are read but not returned
            BooleanListConverter.read(it)
        }
    }

    // The method returns nothing, and the value from callWithHandle is not used.
    fun populateUtxos(dbPath: String) {
        callWithHandle { nativePointer: Pointer ->
            rustCallWithError(KvDatabaseException.errorHandler) { status: RustCallStatus ->
                UniFFILib.wmw_34ff_Wapi_populate_utxos(
                    nativePointer,
                    StringConverter.lower(dbPath),
                    status
                )
            }
        }
    }

    // Frees the native object through the inherited pointer, using rustCall with no error handler.
    override fun onReleased() =
        rustCall { status: RustCallStatus ->
            UniFFILib.ffi_wmw_34ff_Wapi_object_free(pointer, status)
        }
}
