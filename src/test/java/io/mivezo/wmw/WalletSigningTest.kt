package io.mivezo.wmw

import app.core.WmwCallback
import app.core.WmwService
import com.bloxbean.cardano.client.account.Account
import com.bloxbean.cardano.client.common.model.Networks
import com.bloxbean.cardano.client.crypto.api.impl.EdDSASigningProvider
import com.bloxbean.cardano.client.crypto.bip32.HdKeyGenerator
import com.bloxbean.cardano.client.crypto.cip1852.DerivationPath
import com.bloxbean.cardano.client.transaction.spec.Transaction
import com.bloxbean.cardano.client.transaction.spec.TransactionBody
import com.bloxbean.cardano.client.transaction.spec.TransactionInput
import com.bloxbean.cardano.client.transaction.spec.TransactionOutput
import com.bloxbean.cardano.client.transaction.spec.Value
import com.bloxbean.cardano.client.transaction.util.TransactionUtil
import com.bloxbean.cardano.client.util.HexUtil
import java.math.BigInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import wmw.KvDatabaseException

/**
 * The wallet library (the libwmw stand-in, through the app's WmwService from Koin): the addresses
 * are imported with their UTxOs, the transaction spending one is signed with the account's key and
 * decode_tx reads it back; an empty batch of addresses is refused as the library's AddressesEmpty.
 */
@RunWith(RobolectricTestRunner::class)
class WalletSigningTest {
    private val root = HdKeyGenerator().getRootKeyPairFromEntropy(ByteArray(16) { it.toByte() }).privateKey.bytes
    private val account = Account.createFromRootKey(Networks.testnet(), root, DerivationPath.createExternalAddressDerivationPath(3))
    private val address = account.baseAddress()
    private val funding = "ab".repeat(32)

    private fun wmw(): WmwService {
        loadKoinModules(module {
            single<WmwCallback> {
                object : WmwCallback {
                    override fun utxosOnAddress(address: String) =
                        """[{"tx_hash":"$funding","output_index":0,"address":"$address","amount":[{"unit":"lovelace","quantity":"5000000"}]}]"""
                    override fun addressesExist(addresses: ArrayList<String>) = addresses
                }
            }
        })
        return GlobalContext.get().get()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTransactionIsSignedWithTheAccountsKeyAndReadBack() {
        val wmw = wmw()
        val tx = Transaction.builder().body(TransactionBody.builder()
            .inputs(listOf(TransactionInput(funding, 0)))
            .outputs(listOf(TransactionOutput(address, Value.fromCoin(BigInteger.valueOf(3_000_000)))))
            .fee(BigInteger.valueOf(170_000)).build()).build().serializeToHex()

        wmw.importAddresses(arrayListOf(address))
        val signed = wmw.signTx(HexUtil.encodeHexString(root), tx)

        val witness = Transaction.deserialize(HexUtil.decodeHexString(signed)).witnessSet.vkeyWitnesses.single()
        val bodyHash = HexUtil.decodeHexString(TransactionUtil.getTxHash(HexUtil.decodeHexString(signed)))
        assertTrue(EdDSASigningProvider().verify(witness.signature, bodyHash, account.hdKeyPair().publicKey.keyData))
        val decoded = wmw.decodeTx(signed)
        assertEquals(170_000L, decoded.fee)
        assertEquals(listOf(address to 3_000_000L), decoded.outputs.map { it.address to it.assets.single().amount })
    }

    @Test(expected = KvDatabaseException.AddressesEmpty::class)
    fun anEmptyBatchOfAddressesIsRefused() {
        wmw().importAddresses(arrayListOf())
    }
}
