/*
 * Wires SignTransactionUseCase to a WmwService proxy that records every signTx call and a chain
 * that records every finalizeTransaction. It then hands the use case a session whose route is an
 * empty CardanoWallet. The use case must fail with IllegalStateException before either recorder is
 * touched, and the two empty lists show that it did.
 */
package io.mivezo.domain.wallet.vidar

import app.core.AddressDiscoveryService
import app.core.BuiltTransaction
import app.core.CardanoAddress
import app.core.CardanoWallet
import app.core.SignatureResponseModel
import app.core.TrackingSession
import app.core.WalletAccount
import app.core.WmwService
import io.mivezo.domain.wallet.vidar.usecase.SignTransactionUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** Sending without the wallet's key: nothing is signed or sent (the signed send runs from the start in SendCryptoJobTest). */
class SignTransactionUseCaseTest {

    private val signed = mutableListOf<Pair<String, String>>()
    private val submitted = mutableListOf<SignatureResponseModel>()
    /**
     * A signTx call would append its first two arguments to signed and return the second one
     * prefixed; any other WmwService call returns null.
     */
    private val signer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WmwService::class.java)) { _, method, args ->
        if (method.name == "signTx") "signed-${args[1]}".also { signed += (args[0] as String) to (args[1] as String) } else null
    } as WmwService
    private val none = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AddressDiscoveryService::class.java)) { _, _, _ -> null } as AddressDiscoveryService
    private val chain = object : AddressDiscoveryService by none {
        override suspend fun finalizeTransaction(signatureResponse: SignatureResponseModel) =
            signatureResponse.transactionId.also { submitted += signatureResponse }
    }
    /**
     * Only getRoute answers, with the given wallet or null; the test passes an empty
     * CardanoWallet, the keyless case.
     */
    private fun sessionWith(wallet: CardanoWallet?) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackingSession::class.java)) { _, method, _ ->
        if (method.name == "getRoute") wallet else null
    } as TrackingSession

    /**
     * The two addresses share the leading byte and differ only in the fill value, so sender and
     * receiver are distinct.
     */
    private val from = CardanoAddress(ByteArray(29) { if (it == 0) 0x61 else 1 })
    private val to = CardanoAddress(ByteArray(29) { if (it == 0) 0x61 else 2 })
    /**
     * The preview carries a built transaction with id tx1 and one sending address; any of it
     * reaching signTx or finalizeTransaction would show up in the recorders.
     */
    private val preview = WalletAccount(BuiltTransaction("tx1", "84a4"), "170000", emptyList(), listOf(from), to, false, null, null)

    @Test
    fun withoutAKeyNothingIsSignedOrSent() = runBlocking {
        // exceptionOrNull is null on success, so an unexpected success fails the type check below.
        val failure = SignTransactionUseCase(signer, chain, sessionWith(CardanoWallet())).invoke(preview).exceptionOrNull()

        assertTrue(failure is IllegalStateException)
        assertTrue(signed.isEmpty() && submitted.isEmpty())
    }
}
