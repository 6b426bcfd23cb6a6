package io.mivezo.crypto.di

import app.core.CodecEngine
// import app.core.HdKeyDerivation
// import app.core.KeyDeriver
// import app.core.KeyVault
import app.core.MnemonicKeys
import app.core.RandomBytes
import app.core.WalletKeyProvider
import io.mivezo.crypto.AuthenticatedEncryption
import io.mivezo.crypto.box.Box
import io.mivezo.crypto.sign.CryptoSign
import org.koin.dsl.module

/**
 * Built on first access; each factory creates a new instance per lookup, so nothing here is
 * shared. Until the wallet's key classes compile, their entries stay commented out and come back
 * with them.
 */
val cryptoModule by lazy {
    module {
        factory<CodecEngine> { MnemonicKeys(get()) }
        factory { Box() }
        factory { CryptoSign() }
        factory { RandomBytes() }
        factory { AuthenticatedEncryption() }
        // factory { HdKeyDerivation() }
        factory { WalletKeyProvider() }
        // factory { KeyDeriver(get()) }
        // factory { KeyVault() }
    }
}
