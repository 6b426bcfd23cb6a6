/*
 * Registers one shared CardanoWalletSync as the WalletSync, built from the CardanoApi that Koin
 * resolves.
 */
package io.mivezo.data.wallet.sync.di

import app.core.CardanoApi
import app.core.CardanoWalletSync
import app.core.WalletSync
import org.koin.dsl.module

val walletSyncModule by lazy {
    module {
        single<WalletSync> { CardanoWalletSync(get<CardanoApi>()) }
    }
}
