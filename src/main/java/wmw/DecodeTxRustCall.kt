/*
 * Lowers a transaction string into a native decode call and returns the native buffer as is.
 */
package wmw

import app.core.rustCallWithError
import wmw.UniFFILib.INSTANCE as UniFFILib

fun decodeTx(tx: String): RustBuffer =
    rustCallWithError(ConversionException.errorHandler) { status: RustCallStatus ->
        UniFFILib.wmw_34ff_decode_tx(
            StringConverter.lower(tx),
            status
        )
    }
