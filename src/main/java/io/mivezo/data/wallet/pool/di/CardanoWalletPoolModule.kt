package io.mivezo.data.wallet.pool.di

import app.core.CardanoNetworkClient
import io.mivezo.data.wallet.pool.remote.CardanoPoolApi
import io.mivezo.data.wallet.pool.repository.CardanoPoolRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Builds a Koin module on first access that creates fresh pool API and repository instances on
 * each lookup.
 */
val cardanoWalletPoolModule: Module by lazy {
    module {
        factory { CardanoPoolApi(get()) }
        // Both constructor arguments are resolved by Koin.
        factory<CardanoNetworkClient> { CardanoPoolRepository(get(), get()) }
    }
}
