/*
 * Signs an account's encoded transaction and finalizes it. The account's bech32 addresses go to
 * the signer first. The session's key is then passed to signTx as its private key and chain code,
 * joined and hex-encoded. The session is destroyed before finalizeTransaction receives the
 * signature and transaction id, and its return value becomes the preview's transactionId.
 */
package io.mivezo.domain.wallet.vidar.usecase

import app.core.AddressDiscoveryService
import app.core.SignatureResponseModel
import app.core.TrackingSession
import app.core.TransactionPreview
import app.core.WmwService
import app.core.WalletAccount
import app.core.toHex
import io.mivezo.domain.core.usecase.UseCase

class SignTransactionUseCase(
    private val signer: WmwService,
    private val transactionSubmitter: AddressDiscoveryService,
    private val walletSessions: TrackingSession
) : UseCase<WalletAccount, TransactionPreview>(null) {

    override suspend fun execute(params: WalletAccount): TransactionPreview {
        val addressesFormatted = params.ourAddresses.map { it.bech32Address }

        signer.importAddresses(ArrayList(addressesFormatted))

        val walletSession = walletSessions.getRoute() ?: error("Missing cardano wallet key")
        // The key material is destroyed even when signing fails
        val transactionSigned = try {
            // A session with no key still reaches the finally block, so it is destroyed before the
            // error propagates.
            val key = walletSession.key ?: error("Missing cardano wallet key")
            signer.signTx(
                (key.privateKey + key.chainCode).toHex(),
                params.transaction.encodedTransaction
            )
        } finally {
            walletSession.destroy()
        }

        // first() throws if ourAddresses is empty, but only after signing has already run.
        return TransactionPreview(
            fromAddress = params.ourAddresses.first(),
            toAddress = params.receipientAddress,
            fee = params.fee,
            assets = params.assets,
            transactionId = transactionSubmitter.finalizeTransaction(SignatureResponseModel(params.transaction.id, transactionSigned))
        )
    }
}
