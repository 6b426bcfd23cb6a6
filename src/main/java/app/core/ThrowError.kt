package app.core

/** Ends the call with an IllegalStateException carrying this message. */
fun throwError(message: String? = null): Nothing = throw IllegalStateException(message)
