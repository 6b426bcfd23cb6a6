/*
 * Registers the Cardano wallet use cases and services with Koin as factories, so each injection
 * builds a new instance and Koin resolves each get() argument by type from the definitions it has
 * loaded. The module is created lazily on first access and also brings in vidarDomainModule.
 */
package io.mivezo.domain.wallet.di

import app.core.CardanoWalletCache
import app.core.CardanoWalletRefresher
import app.core.CardanoWalletService
import app.core.CardanoWalletSyncService
import app.core.GravityWalletService
import app.core.WalletKeyManager
import io.mivezo.domain.wallet.gravity.usecase.RegisterCardanoAccountAddressUseCase
import io.mivezo.domain.wallet.usecase.DiscoverCardanoAccountAddressesUseCase
import io.mivezo.domain.wallet.usecase.GetCardanoAccountAssetsFlowUseCase
import io.mivezo.domain.wallet.usecase.GetCardanoWalletAccountUseCase
import io.mivezo.domain.wallet.usecase.GetCardanoWalletBaseAddress
import io.mivezo.domain.wallet.vidar.di.vidarDomainModule
import org.koin.dsl.module

/**
 * Koin module with the Cardano wallet domain use cases and services.
 * Also includes [vidarDomainModule].
 */
val cardanoWalletDomainModule by lazy {
    module {
        // Cardano account/wallet operations
        factory { GetCardanoWalletAccountUseCase(get(), get(), get()) }

        // Cardano wallet services
        factory { CardanoWalletService(get()) }
        factory { CardanoWalletSyncService(get()) }
        factory { CardanoWalletCache(get()) }
        factory { CardanoWalletRefresher(get()) }

        factory { WalletKeyManager(get()) }

        factory { RegisterCardanoAccountAddressUseCase(get(), get(), get()) }
        factory { GravityWalletService(get()) }

        // Discovery and balance operations
        factory { DiscoverCardanoAccountAddressesUseCase(get(), get(), get(), get()) }
        factory { GetCardanoWalletBaseAddress(get()) }
        // The explicit type argument ties the first parameter to the discovery use case registered
        // above, while the second is resolved by its inferred type.
        factory { GetCardanoAccountAssetsFlowUseCase(get<DiscoverCardanoAccountAddressesUseCase>(), get()) }

        // Because of includes, loading this module also loads the vidarDomainModule definitions,
        // so callers need not list them separately.
        includes(vidarDomainModule)
    }
}
