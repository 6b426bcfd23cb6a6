package io.mivezo.data.wallet.account.di

import app.core.CipherSource
import app.core.TrackingSession
import io.mivezo.data.wallet.account.local.walletAccountSession as CardanoWalletSecureStorage
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Built once on first access, so every module that includes it shares this same instance.
 */
val cardanoAccountModule: Module by lazy {
    module {
        // A factory, so each lookup creates a new storage.
        factory<TrackingSession> {
            // The cipher is resolved before the storage it is paired with.
            val cipher = get<CipherSource>()
            CardanoWalletSecureStorage(
                get(),
                cipher,
            )
        }
    }
}
