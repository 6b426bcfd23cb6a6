/*
 * Wraps GetCardanoAccountAssetsFlowUseCase around a discovery use case that always returns one
 * address and a chain whose asset flow emits a given TransactionEntry list once. Each test waits
 * for the first UiState.Success and reads its data as a pair of ordinary assets and NFTs.
 */
package io.mivezo.domain.wallet

import app.core.AddressDiscoveryService
import app.core.Asset2
import app.core.CardanoAddress
import app.core.TransactionEntry
import app.core.UiState
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.wallet.usecase.GetCardanoAccountAssetsFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** The wallet's asset list: WMT and ADA first, the rest by quantity, NFTs apart; an empty wallet shows zero WMT and ADA. */
class GetCardanoAccountAssetsFlowUseCaseTest {

    /**
     * The chain ignores the refresh flag and the discovery ignores its input, so both tests see
     * the same entries whatever Boolean they pass.
     */
    private fun useCase(entries: List<TransactionEntry>): GetCardanoAccountAssetsFlowUseCase {
        val none = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AddressDiscoveryService::class.java)) { _, _, _ -> null } as AddressDiscoveryService
        val chain = object : AddressDiscoveryService by none {
            override fun getAccountAssetsFlow(addresses: List<CardanoAddress>, refresh: Boolean): Flow<List<TransactionEntry>> = flowOf(entries)
        }
        val discovery = object : UseCase<Boolean, List<CardanoAddress>>() {
            override suspend fun execute(input: Boolean) = listOf(CardanoAddress(ByteArray(57).also { it[0] = 0x00 }))
        }
        return GetCardanoAccountAssetsFlowUseCase(discovery, chain)
    }

    /**
     * Tokens differ only in name, and the tickers expected below, BIG and SMALL, are these names.
     */
    private fun token(name: String) = Asset2.TokenAsset("p$name", name, name, "p", "f$name", "", name, "", "", 0)

    @Test
    fun ordersWmtAdaThenByQuantityAndSeparatesNfts() = runBlocking {
        val nft = Asset2.NftAsset("n", "n", "Art", "p", "fn", "", "", "", "", arrayListOf<Any>(), linkedMapOf<Any, Any>())
        // Entries arrive in mixed order with quantities as strings. BIG at 90 must precede SMALL
        // at 5, while WMT at 7 and ADA at 2000000 lead whatever their amounts.
        val state = useCase(listOf(
            TransactionEntry("5", token("SMALL")), TransactionEntry("1", nft), TransactionEntry("2000000", Asset2.AdaAsset.INSTANCE),
            TransactionEntry("90", token("BIG")), TransactionEntry("7", Asset2.MiveZoToken.INSTANCE),
        ))(true).first { it is UiState.Success } as UiState.Success
        val (assets, nfts) = state.data
        assertEquals(listOf("WMT", "ADA", "BIG", "SMALL"), assets.map { it.asset.ticker() })
        // The NFT keeps its quantity string as given and stays out of the asset list.
        assertEquals(listOf("Art" to "1"), nfts.map { it.asset.name to it.quantity })
    }

    @Test
    fun emptyWalletShowsZeroWmtAndAda() = runBlocking {
        val state = useCase(emptyList())(false).first { it is UiState.Success } as UiState.Success
        // Both rows are present with amount "0" even though the chain returned no entries, and the
        // NFT side stays empty.
        assertEquals(listOf("0" to "WMT", "0" to "ADA"), state.data.first.map { it.amount to it.asset.ticker() })
        assertEquals(0, state.data.second.size)
    }
}
