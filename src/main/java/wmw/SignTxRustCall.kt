/*
 * Wraps the native signing call and returns its raw result buffer.
 */
package wmw

import app.core.rustCallWithError
import wmw.UniFFILib.INSTANCE as UniFFILib

/**
 * All three strings are lowered and passed to the native call in declaration order: root, tx, then
 * dbPath.
 */
fun signTx(root: String, tx: String, dbPath: String): RustBuffer =
    rustCallWithError(Exception.errorHandler) { status: RustCallStatus ->
        UniFFILib.wmw_34ff_sign_tx(
            StringConverter.lower(root),
            StringConverter.lower(tx),
            StringConverter.lower(dbPath),
            status
        )
    }
