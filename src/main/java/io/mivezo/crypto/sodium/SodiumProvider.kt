/*
 * Holds one process-wide LazySodium, exposed under two names.
 */
package io.mivezo.crypto.sodium

import com.goterl.lazysodium.LazySodium

/**
 * The sodium instance the crypto classes share, built on first use.
 */
object SodiumProvider {
    /**
     * lazy's default lock builds the instance once, even under concurrent first use. verifier
     * returns the same object.
     */
    val instance: LazySodium by lazy(SodiumProviderLazySodium)
    val verifier: LazySodium get() = instance
}
