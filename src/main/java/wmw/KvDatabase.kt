/*
 * Wraps a native key-value store that holds addresses and UTXOs as string keys. The constructor
 * sends the path to the native side and creates the handle. The list and delete methods pass that
 * handle through callWithPointer, and freeRustArcPtr releases it.
 */
package wmw

import app.core.Buffer
import app.core.NativeResource
import app.core.allocRustBuffer
import app.core.rustCall
import app.core.rustCallWithError
import wmw.KvDatabaseException.errorHandler as KvDatabaseException

public class KvDatabase(path: String) : NativeResource(rustCall { status ->
  // Strings are handed to Rust as UTF-8 bytes inside a RustBuffer
  val buffer = Buffer()
  buffer.write(path.encodeToByteArray())
  UniFFILib.INSTANCE.wmw_34ff_KVDatabase_new(
    allocRustBuffer(buffer), status)

}) {

  public fun addresses(): List<String> =  callWithPointer {
    // The status filled in by the native call is handed to the aliased errorHandler, which turns
    // it into a thrown error.
    rustCallWithError(KvDatabaseException) { status ->
      UniFFILib.INSTANCE.wmw_34ff_KVDatabase_addresses(it, status)
    }
  }.let {
    // The native result comes back as one buffer, and this converts it into a Kotlin list of
    // strings.
    StringListConverter.read(it)
  } 

  public fun deleteAddress(key: String): Unit =  callWithPointer {
    rustCallWithError(KvDatabaseException) { status ->
      val buffer = Buffer()
      // The key goes to the native side as UTF-8 bytes, the same way as the path.
      buffer.write(key.encodeToByteArray())
      UniFFILib.INSTANCE.wmw_34ff_KVDatabase_delete_address(it,
          
          allocRustBuffer(buffer),
        status)
    }

  }

  public fun deleteUtxo(key: String): Unit =  callWithPointer {
    rustCallWithError(KvDatabaseException) { status ->
      val buffer = Buffer()
      buffer.write(key.encodeToByteArray())
      UniFFILib.INSTANCE.wmw_34ff_KVDatabase_delete_utxo(it,
          
          allocRustBuffer(buffer),
        status)
    }

  }

  public fun utxos(): List<String> =  callWithPointer {
    rustCallWithError(KvDatabaseException) { status ->
      UniFFILib.INSTANCE.wmw_34ff_KVDatabase_utxos(it, status)
    }
  }.let {
    StringListConverter.read(it)
  } 

  // This reads pointer directly instead of going through callWithPointer.
  override fun freeRustArcPtr() {
    rustCall { status ->
      UniFFILib.INSTANCE.ffi_wmw_34ff_KVDatabase_object_free(pointer, status)
    }

  }

}
