package io.mivezo.domain.wallet.usecase

import app.core.AddressDiscoveryService
import app.core.Asset2.AdaAsset
import app.core.CardanoAddress
import app.core.CardanoNftBalance
import app.core.Asset2.NftAsset
import app.core.TransactionEntry
import app.core.Asset2.MiveZoToken
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.core.usecase.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Retrieves the account assets associated with the list of addresses discovered.
 */
class GetCardanoAccountAssetsFlowUseCase(
    private val discoverAddressesUseCase: UseCase<Boolean, List<CardanoAddress>>,
    private val walletRepository: AddressDiscoveryService,
) : FlowUseCase<Boolean, Pair<List<TransactionEntry>, List<CardanoNftBalance>>>() {

    /**
     * The flag drives both address discovery and forceRefresh. Every repository emission is
     * remapped. An empty result becomes zero-quantity WMT and ADA entries with no NFTs.
     */
    override fun createFlow(param: Boolean): Flow<Pair<List<TransactionEntry>, List<CardanoNftBalance>>> = flow {
        // Get all discovered address for the available cardano wallet account
        val allAddresses = discoverAddressesUseCase(param).getOrThrow()

        // Retrieve the addresses assets
        walletRepository.getAccountAssetsFlow(addresses = allAddresses, refresh = param).map { allAssets ->
            if (allAssets.isEmpty()) {
                // Default assets display in the wallet dashboard
                Pair(
                    listOf(
                        TransactionEntry("0", MiveZoToken.INSTANCE),
                        TransactionEntry("0", AdaAsset.INSTANCE)
                    ),
                    emptyList()
                )
            } else {
                // Entries matching the predicate are listed as assets, the others as NFTs
                val (asaEntries, nftEntries) = allAssets.partition { it.asset !is NftAsset }
                // WMT and ADA are split out so they lead the list whatever their quantity.
                val (primaryEntries, restEntries) = asaEntries.partition { it.asset is MiveZoToken || it.asset is AdaAsset }

                // Sort WMT entry in first place, ADA in second place
                val sortedPrimaryAssets = primaryEntries.sortedBy {
                    // sortedBy is stable, so entries with equal rank keep their incoming order.
                    when (it.asset) {
                        MiveZoToken.INSTANCE -> 0
                        AdaAsset.INSTANCE -> 1
                        else -> 2
                    }
                }

                // Sort rest of the asset base on amount
                val sortedAssets = restEntries.sortedByDescending { it.amount.toLongOrNull() ?: 0L }

                // The asset list is WMT, ADA, then the rest by descending quantity. A quantity
                // that doesn't parse as a Long, such as "1.5", ranks as 0.
                Pair(
                    sortedPrimaryAssets + sortedAssets,
                    nftEntries.mapNotNull {
                        // Filter out non NFTs for safety
                        val nftAsset = when (it.asset) {
                            is NftAsset -> it.asset as NftAsset
                            else -> return@mapNotNull null
                        }

                        // The quantity string is passed through unparsed.
                        CardanoNftBalance(nftAsset, it.amount)
                    }
                )
            }
        }.let { emitAll(it) }
    }
}
