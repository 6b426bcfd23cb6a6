/*
 * Registers the three vidar use cases with Koin; the module itself is built once, on first access.
 */
package io.mivezo.domain.wallet.vidar.di

import io.mivezo.domain.wallet.vidar.usecase.GetAccountTransactionsUseCase
import io.mivezo.domain.wallet.vidar.usecase.GetTransactionPreviewUseCase
import io.mivezo.domain.wallet.vidar.usecase.SignTransactionUseCase
import org.koin.dsl.module

val vidarDomainModule by lazy {
    module {
        // factory makes a fresh instance on each injection.
        factory { SignTransactionUseCase(get(), get(), get()) }
        factory { GetTransactionPreviewUseCase(get(), get(), get()) }
        factory { GetAccountTransactionsUseCase(get(), get()) }
    }
}
