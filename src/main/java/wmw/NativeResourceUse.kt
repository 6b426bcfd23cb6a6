/*
 * Scoped use of a NativeResource, in the way Closeable.use works but ending with release.
 */
package wmw

import app.core.NativeResource

/** Runs block with this native object, then releases it, also when block throws. */
fun <T : NativeResource, R> T.use(block: (T) -> R): R =
    try {
        block(this)
    } finally {
        release()
    }
