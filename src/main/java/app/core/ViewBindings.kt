package app.core

/** Helpers that the app's screens and view models share. */
object ViewBindings {
    /** Throws IllegalStateException with the first message given. */
    @JvmStatic
    @JvmOverloads
    fun fail(message: String? = null, reason: String? = null): Nothing =
        throw IllegalStateException(message ?: reason ?: "Required value was null.")
}
