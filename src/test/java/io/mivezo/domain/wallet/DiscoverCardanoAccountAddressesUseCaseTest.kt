/*
 * Builds every collaborator of DiscoverCardanoAccountAddressesUseCase from java.lang.reflect.Proxy
 * or delegation, so only the calls the test cares about answer. The deriver turns a key path into
 * an address that records its role and index, and the chain reports which addresses were used. The
 * tracking session records the key path passed to snapTo, which the final assertion reads.
 */
package io.mivezo.domain.wallet

import app.core.AccountRepository3
import app.core.AddressDiscoveryService
import app.core.CardanoAddress
import app.core.CardanoWallet
import app.core.KeyPath
import app.core.TrackingSession
import app.core.WalletFactory
import io.mivezo.domain.wallet.usecase.DiscoverCardanoAccountAddressesUseCase
import io.mivezo.domain.wallet.usecase.GetCardanoWalletAccountUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** Address discovery walks each chain in batches of 10 and stops after the last used address. */
class DiscoverCardanoAccountAddressesUseCaseTest {

    /**
     * Byte 1 holds the role and byte 2 the index, truncated by toByte, so an index above 127 would
     * wrap. The chain and the expectations both recognise addresses by these two bytes.
     */
    private fun address(role: Long, index: Long) = CardanoAddress(ByteArray(57).also { it[0] = 0x00; it[1] = role.toByte(); it[2] = index.toByte() })

    @Test
    fun keepsTheExternalAddressesUpToTheLastUsedOne() = runBlocking {
        val start = address(0, 0)
        var endedAt: KeyPath? = null
        // Answers by method name only: getState gives the start address, getRoute an empty
        // CardanoWallet, finish an empty list, and any unnamed method null.
        val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackingSession::class.java)) { _, method, args ->
            when (method.name) {
                "finish" -> emptyList<CardanoAddress>()
                "getState" -> start
                "getElapsedMillis" -> 0L
                "getRoute" -> CardanoWallet()
                "snapTo" -> { endedAt = args[0] as KeyPath; null }
                else -> null
            }
        } as TrackingSession
        // recoverWallet's second argument is the key path; its role and index values are packed
        // into the returned address, so every derived address can be identified by the chain.
        val deriver = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WalletFactory::class.java)) { _, method, args ->
            if (method.name == "recoverWallet") (args[1] as KeyPath).let { address(it.role.index, it.index.index) } else null
        } as WalletFactory
        // External addresses 1 to 13 have been used; nothing on the internal chain.
        val none = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AddressDiscoveryService::class.java)) { _, _, _ -> null } as AddressDiscoveryService
        val chain = object : AddressDiscoveryService by none {
            // Used means external role 0 with index 1 to 13. Index 0 is reported unused, and the
            // used run reaches past a first batch of ten, so the walk must go on to a second
            // batch.
            override suspend fun discoverAddresses(addresses: ArrayList<CardanoAddress>) =
                addresses.map { it.rawBytes[1].toInt() == 0 && it.rawBytes[2] in 1..13 }
        }
        // Not asked: the stored base address is known.
        val account = GetCardanoWalletAccountUseCase(deriver, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountRepository3::class.java)) { _, _, _ -> null } as AccountRepository3, session)

        val found = DiscoverCardanoAccountAddressesUseCase(account, deriver, session, chain)(true).getOrThrow()

        // The expected list is the used external addresses in index order, followed by the start
        // address from getState; the internal chain adds nothing since none of its addresses are
        // used.
        assertEquals((1..13).map { address(0, it.toLong()) } + start, found)
        // snapTo received the key path of the last used index, 13.
        assertEquals(13L, endedAt!!.index.index)
    }
}
