/*
 * Lists the wallet's Cardano addresses and, when asked, extends that list by deriving candidate
 * addresses in batches of ten and probing which ones are in use. execute reads the stored list
 * from the TrackingSession, falling back to a single address. When input is true and the stored
 * timestamp is more than 900 behind now, it runs two scans through discoverAddresses: first from
 * getOrigin, then from getPosition. Each scan derives addresses with the WalletFactory, asks the
 * AddressDiscoveryService which are used, and stops after the last used one. The merged list and
 * the end key paths go back to the session, but the timestamp is written only when neither scan
 * hit an error.
 */
package io.mivezo.domain.wallet.usecase

import app.core.AddressDiscoveryService
import app.core.CardanoAddress
import app.core.CardanoWallet
import app.core.ChildSegment
import app.core.KeyPath
import app.core.KeyPaths
import app.core.Logger
import app.core.TrackingSession
import app.core.ViewBindings.fail
import app.core.WalletFactory
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.wallet.address.service.Network
import java.time.Clock

/**
 * Discovers all the addresses in the user's Cardano wallet
 */

class DiscoverCardanoAccountAddressesUseCase(
    private val useCase: GetCardanoWalletAccountUseCase,
    private val addressDeriver: WalletFactory,
    private val walletStore: TrackingSession,
    val addressSink: AddressDiscoveryService
) : UseCase<Boolean, List<CardanoAddress>>() {
    /**
     * Returns the used addresses found, the key path of the last used one (or the start path if
     * none was used), and whether the service call threw.
     */
    private suspend fun discoverAddresses(
        path: KeyPath,
        wallet: CardanoWallet,
        network: Network
    ): Triple<List<CardanoAddress>, KeyPath, Boolean> {
        val addrs = mutableListOf<CardanoAddress>()
        var kp = path
        var oops = false
        while (true) {
            val startAt = kp.index.index
            // A non-zero role at index 0 means index 0 has not been scanned, so the batch covers
            // offsets 0..9; otherwise startAt counts as already scanned and the batch covers
            // 1..10, so startAt 5 probes indices 6 to 15.
            val shouldGetCurrentAddress = (kp.role.index != 0L && kp.index.index == 0L)
            val keyPathPairs = (0..9).map { idx ->
                val ix = if (shouldGetCurrentAddress) idx else idx + 1
                val kp2 = kp.copy(index = kp.index.copy(index = startAt + ix))
                val address = addressDeriver.recoverWallet(wallet, kp2, network)
                kp2 to address
            }
            val newAddrs = keyPathPairs.map { it.second }
            // A thrown service error becomes a single false, so the next check ends the scan with
            // what was gathered so far and the failure flag set.
            val limit = try {
                addressSink.discoverAddresses(ArrayList(newAddrs))
            } catch (x: Throwable) {
                Logger.DEFAULT.warn("Failed cardano address discovery", x)
                oops = true
                listOf(false)
            }
            if (!limit.contains(true)) {
                return Triple(addrs, kp, oops)
            }
            // Results such as [true, false, true, false, ...] give stop 2, so the first three
            // addresses are kept, including the unused one between them, and kp becomes the third
            // path.
            if (limit.contains(false)) {
                // find last `true` (there must be at least one)
                val stop = limit.lastIndexOf(true)
                val beforeStop = stop + 1
                kp = keyPathPairs.take(beforeStop)[stop].first
                addrs.addAll(newAddrs.take(beforeStop))
                return Triple(addrs, kp, oops)
            }
            // A fully used batch is kept, and the next batch starts right after its last path.
            addrs.addAll(newAddrs)
            kp = keyPathPairs.last().first
        }
    }

    private suspend fun discoverExternalChainAddresses(
        wallet: CardanoWallet,
        network: Network
    ): Triple<List<CardanoAddress>, KeyPath, Boolean> {
        val startedFrom = walletStore.getOrigin() ?: KeyPaths.forIndex(0)
        return discoverAddresses(startedFrom, wallet, network)
    }

    private suspend fun discoverInternalChainAddresses(
        wallet: CardanoWallet,
        network: Network
    ): Triple<List<CardanoAddress>, KeyPath, Boolean> {
        // purpose 1852', coin type 1815', account 0', role 1, index 0
        val startedFrom = walletStore.getPosition() ?: KeyPath(
            ChildSegment(1852L, true),
            ChildSegment(1815L, true),
            ChildSegment(0L, true),
            ChildSegment(1L, false),
            ChildSegment(0L, false)
        )
        return discoverAddresses(startedFrom, wallet, network)
    }

    override suspend fun execute(input: Boolean): List<CardanoAddress> {
        // The stored list wins; only when it is empty does a single address come from getState or,
        // failing that, from the account use case, which throws on failure.
        var addrs: List<CardanoAddress> = walletStore.finish().ifEmpty {
            val single = walletStore.getState()
                ?: useCase.invoke(Unit).getOrThrow().address
            listOf(single)
        }
        val endedAt = Clock.systemUTC().instant().epochSecond
        // more than 900 seconds since the last completed discovery
        val goFull = endedAt - walletStore.getElapsedMillis() > 900L
        if (input && goFull) {
            // first() is reachable because the fallback above guarantees at least one address.
            val network = addrs.first().network
            val cardanoWallet = walletStore.getRoute() ?: fail("Missing cardano wallet")
            val (external, internal, canceled) = discoverExternalChainAddresses(
                wallet = cardanoWallet,
                network = network
            )
            // The second value is where the first scan stopped; if it equals the index-0 default
            // path, the second scan is skipped and no position is stored for it.
            val (fee, nope, canceledFee) = if (internal == KeyPaths.forIndex(0)) Triple(
                emptyList(),
                null,
                false
            ) else discoverInternalChainAddresses(cardanoWallet, network)
            // The wallet is destroyed only after both scans, because both derive addresses from
            // it.
            cardanoWallet.destroy()
            if (external.isNotEmpty() || fee.isNotEmpty()) {
                // New addresses are placed first; the toSet on the next line drops duplicates
                // while keeping this first-seen order.
                addrs = fee + external + addrs
            }
            walletStore.snapshot(addrs.toSet().toMutableList())
            walletStore.snapTo(internal)
            nope?.let { walletStore.moveTo(it) }
            if (!canceled && !canceledFee) {
                // only remember we did a discovery if it finished without interruptions
                walletStore.setInterval(endedAt)
            }
        }
        return addrs
    }
}
