/*
 * Builds both lists from one shared payload chain: the wallet use case's flow, wrapped by
 * FilterLoadedFlow and then MapPayloadFlow. Tokens and NFTs are each mapped separately from that
 * same payload.
 */
package app.core

import io.mivezo.domain.wallet.usecase.GetCardanoAccountAssetsFlowUseCase
import io.mivezo.presentation.crypto.model.Crypto
import io.mivezo.presentation.crypto.model.Nft
import io.mivezo.presentation.crypto.viewmodel.FilterLoadedFlow
import io.mivezo.presentation.crypto.viewmodel.MapCryptoFlow
import io.mivezo.presentation.crypto.viewmodel.MapNftFlow
import io.mivezo.presentation.crypto.viewmodel.MapPayloadFlow
import kotlinx.coroutines.flow.Flow

/**
 * The account's tokens (with their USD value from ratesUseCase) and NFTs, as the your-assets screen
 * lists them; both are mapped from the loaded assets of walletUseCase.
 */
class CryptoAssetsViewModel(
    walletUseCase: GetCardanoAccountAssetsFlowUseCase,
    val ratesUseCase: GravityWalletService,
) : ViewModelScopeHolder() {
    /**
     * walletUseCase is invoked once, with false, at construction; both public flows wrap this same
     * payload object.
     */
    private val payload = MapPayloadFlow(FilterLoadedFlow(walletUseCase(false)))

    /**
     * Passes the view model itself in, unlike the NFT mapping, so its members, such as the public
     * ratesUseCase, can be reached from it.
     */
    val cryptos: Flow<List<Crypto>> = MapCryptoFlow(payload, this)

    val nfts: Flow<List<Nft>> = MapNftFlow(payload)
}
