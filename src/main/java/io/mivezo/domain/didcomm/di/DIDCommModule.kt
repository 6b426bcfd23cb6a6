/*
 * Defines a lazily built Koin module with one singleton DidCommPacker, created on first request
 * from the signing, authenticated-encryption, box and random-byte components that other loaded
 * modules must register.
 */
package io.mivezo.domain.didcomm.di

import app.core.RandomBytes
import io.mivezo.crypto.AuthenticatedEncryption
import io.mivezo.crypto.box.Box
import io.mivezo.crypto.sign.CryptoSign
import io.mivezo.domain.didcomm.DidCommPacker
import org.koin.dsl.module

val didCommModule by lazy {
    module {
        single {
            DidCommPacker(
                get<CryptoSign>(),
                get<AuthenticatedEncryption>(),
                get<Box>(),
                get<RandomBytes>()
            )
        }
    }
}
