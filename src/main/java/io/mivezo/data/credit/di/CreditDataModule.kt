/*
 * Binds credit data-layer implementations to their app.core interfaces in a Koin module whose
 * constructor arguments are resolved by type through get().
 */
package io.mivezo.data.credit.di

import app.core.BuyCreditRepositoryContract
import app.core.CreditRemoteSource
import app.core.TransactionsRepository
import io.mivezo.data.credit.buy.repository.BuyCreditRepository
import io.mivezo.data.credit.remote.CreditApi
import io.mivezo.data.credit.repository.CreditRepository
import io.mivezo.data.credit.transaction.repository.CreditTransactionsRepository
import org.koin.dsl.module

@Suppress("unused")
val creditDataModule = lazy {
    module {
        factory<CreditRemoteSource> { CreditApi(get()) }

        // One shared instance, unlike the factory bindings, which create a new object per
        // resolution.
        single<app.core.CreditRepository> { CreditRepository(get()) }

        factory<TransactionsRepository> { CreditTransactionsRepository(get()) }

        factory<BuyCreditRepositoryContract> { BuyCreditRepository(get(), get()) }
    }
}
