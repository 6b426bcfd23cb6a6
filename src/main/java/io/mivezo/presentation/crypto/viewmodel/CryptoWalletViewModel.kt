/*
 * Backs the wallet overview screen. Reload requests arrive on assetsRequests and each one runs
 * AssetsRequestMapper, with a newer request cancelling the older one. Shown assets and NFTs live
 * in the two state flows, which start as null. The fiat total and the two see-more flags are
 * derived from those state flows. logout and, for self-sovereign accounts, a one-time wallet
 * registration run through helper coroutines built from this view model's dependencies.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.AccountRepository3
import app.core.DeviceRepository
import app.core.GravityWalletService
import app.core.StringResolver
import app.core.UiState
import app.core.ViewModelScopeHolder
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.account.usecase.LogoutUseCase
import io.mivezo.domain.wallet.gravity.usecase.RegisterCardanoAccountAddressUseCase
import io.mivezo.domain.wallet.usecase.GetCardanoAccountAssetsFlowUseCase
import io.mivezo.presentation.crypto.model.Crypto
import io.mivezo.presentation.crypto.model.Nft
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Wallet overview. The asset list and fiat total are mapped from assetsState, the NFTs are kept in
 * requestState. Self-sovereign accounts also register their wallet once at construction.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CryptoWalletViewModel(
    val walletUseCase: GetCardanoAccountAssetsFlowUseCase,
    val sessionUseCase: DeviceRepository,
    val strings: StringResolver,
    val gravityUseCase: RegisterCardanoAccountAddressUseCase,
    val priceUseCase: GravityWalletService,
    val accountProvider: AccountRepository3,
    val logoutUseCase: LogoutUseCase,
) : ViewModelScopeHolder() {

    /**
     * Kotlin runs initialisers in declaration order, so this block runs before assetsState and the
     * later properties are assigned. Code here must not read them synchronously.
     */
    init {
        // an unknown account type is treated as custody
        if ((accountProvider.getAccountType() ?: AccountType.CUSTODY_SERVICE) == AccountType.SELF_SOVEREIGN) {
            // This runs once per view model and only for SELF_SOVEREIGN accounts.
            scope.launch { RegisterWalletCoroutine(gravityUseCase)() }
        }
    }

    // Both start as null until loaded.
    val assetsState = MutableStateFlow<List<Crypto>?>(null)
    /**
     * This holds the NFTs shown in the NFT row.
     */
    val requestState = MutableStateFlow<List<Nft>?>(null)

    /** Signals that a reload changed the assets or NFTs already shown. */
    val assetsRefreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Each value asks for a reload; true shows progress. */
    val assetsRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    // Each collection starts with a load without progress. Under flatMapLatest, a new assets
    // request cancels the loading still running for the previous request.
    val assetsRequest: Flow<UiState<Any?>> =
        assetsRequests.onStart { emit(false) }.flatMapLatest { AssetsRequestMapper(this)(it) }

    /**
     * The total is recomputed from assetsState whenever the asset list changes, and is null while
     * nothing is loaded.
     */
    val fiatTotal: Flow<String?> = FiatTotalFlow(assetsState)

    /** Whether the assets card shows its see-more button (more than two assets). */
    val seeMoreAssetsFlow: Flow<Boolean> = HasMultipleAssetsFlow(assetsState)

    /** Whether the NFT row shows its see-more button (more than two NFTs). */
    val seeMoreNftsFlow: Flow<Boolean> = CountCheckFlow(requestState)

    /** This only wraps the logout block in a flow. Nothing runs in this method itself. */
    fun logout(): Flow<UiState<Unit>> = flow { LogoutCoroutine(this@CryptoWalletViewModel)(this) }
}
