/*
 * Builds the Koin module that registers the crypto screens' view models. Each get() is resolved
 * from the dependency graph.
 */
package io.mivezo.presentation.crypto.di

import app.core.CryptoAssetsViewModel
import io.mivezo.presentation.crypto.viewmodel.BuyCryptoViewModel
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletTransactionsViewModel
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletViewModel
import io.mivezo.presentation.crypto.viewmodel.ReceiveCryptoViewModel
import io.mivezo.presentation.crypto.viewmodel.SendCryptoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The module is built on first access and the same instance is returned after that.
 */
val cryptoPresentationModule by lazy {
    module {
        // Wallet
        viewModel { CryptoWalletViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { BuyCryptoViewModel(get(), get(), get(), get(), get()) }
        viewModel { ReceiveCryptoViewModel(get()) }
        // The last constructor argument is the view model's SavedStateHandle, which Koin gives
        // from the owner's creation extras.
        viewModel { SendCryptoViewModel(get(), get(), get(), get(), get()) }
        viewModel { CryptoWalletTransactionsViewModel(get(), get()) }

        viewModel { CryptoAssetsViewModel(get(), get()) }
    }
}
