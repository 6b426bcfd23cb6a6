package app.core

/**
 * Fails a wallet call that found no state to work on, with the detail its caller gives.
 */
fun walletError(detail: String): Nothing = throw IllegalStateException(detail)
