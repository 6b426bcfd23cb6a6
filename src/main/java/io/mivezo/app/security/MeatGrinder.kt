/*
 * Declares a static native check and an exception carrying a fixed message.
 */
package io.mivezo.app.security

/** The native environment check in the app's native library; returns normally when it passes. */
object MeatGrinder {
    @JvmStatic
    external fun check()
}

/** Logged when the native environment check passes. */
class MeatGrinderPositive : Exception("MG positive")
