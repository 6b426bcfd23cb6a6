package io.mivezo.domain.wallet.vidar.usecase

import app.core.AddressDiscoveryService
import app.core.Asset2
import app.core.CardanoAddress
import app.core.Helpers
import app.core.TransactionEntry
import app.core.DecodedTransaction
import app.core.WalletAccount
import app.core.decodeHex
import app.core.stringToBytes
import app.core.toHex
import app.core.WmwService
import app.core.isHexChar
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.wallet.usecase.DiscoverCardanoAccountAddressesUseCase

class GetTransactionPreviewUseCase(
    private val repository: AddressDiscoveryService,
    private val discoverAddressesUseCase: DiscoverCardanoAccountAddressesUseCase,
    private val cardanoService: WmwService,
) : UseCase<GetTransactionPreviewUseCase.Params, WalletAccount>() {

    override suspend fun execute(params: Params): WalletAccount {
        // Discover addresses
        val addresses = discoverAddressesUseCase(false).getOrThrow()

        // Build the transaction
        val txBytes = repository.buildTransaction(
            addresses, params.toAddress,
            params.assets, params.transactionNotes
        )

        // Decode the built transaction to read its fee
        val txDetails = cardanoService.decodeTx(txBytes.encodedTransaction)
        val fee = txDetails.fee.toString()

        // Collect the assets of the outputs to the recipient address
        val feeAmount = fee
        // Outputs match the recipient by exact bech32 string, so several outputs to the same
        // address are summed together.
        val accountAssets = extractAccountAssets(txDetails, params.toAddress)

        // Work out whether there is a change amount and how much
        val initialChange: Pair<Boolean, String?> =
            if (!params.assets.any { it.asset == Asset2.AdaAsset.INSTANCE }) {
                // When the request holds no ADA, any ADA reaching the recipient is reported whole
                // as change, with nothing subtracted.
                val adaEntry = accountAssets.firstOrNull { it.asset == Asset2.AdaAsset.INSTANCE }
                if (adaEntry == null) false to null else {
                    true to adaEntry.amount
                }
            } else {
                val spent = params.assets.first { it.asset == Asset2.AdaAsset.INSTANCE }.amount.toLong()
                // first throws NoSuchElementException if no recipient output carries ADA, and
                // toLong throws on a non-numeric amount.
                val received = accountAssets.first { it.asset == Asset2.AdaAsset.INSTANCE }.amount.toLong()
                // Only a surplus counts: sent 2000000 and received 3500000 gives change "1500000".
                // An equal or smaller amount received gives no change.
                if (spent < received)
                    true to (received - spent).toString()
                else false to null
            }

        return WalletAccount(
            transaction = txBytes,
            fee = feeAmount,
            assets = accountAssets,
            ourAddresses = addresses,
            receipientAddress = params.toAddress,
            isChangeAmount = initialChange.first,
            changeAmount = initialChange.second,
            transactionNotes = params.transactionNotes
        )
    }

    /**
     * Sums the assets of all outputs sent to [address], keyed by the asset resolved through the
     * repository. Entries without a policy id and asset name, or that do not resolve, count as ADA.
     */
    private suspend fun extractAccountAssets(
        txDetails: DecodedTransaction,
        address: CardanoAddress
    ): List<TransactionEntry> {
        // Collect the assets of all outputs to this address
        val rawAssets = txDetails.outputs
            .filter { it.address == address.bech32Address }
            .flatMap { it.assets }

        // Aggregate by type
        val aggregated = rawAssets.groupBy { pd ->
            if (pd.policyId != null && pd.assetName != null) {
                // If it's a native token, resolve through AddressDiscoveryService
                var hexName = pd.assetName
                if (!hexName.all { it.isHexChar() }) {
                    hexName = stringToBytes(hexName).toHex()
                }
                // The unit passed as policy is the policy id followed directly by the hex name.
                val assetUnit = pd.policyId + hexName

                repository.getCardanoAsset(
                    policy = assetUnit,
                    assetId = pd.fingerprint,
                    subject = pd.amount.toString(),
                    fullInfo = false
                )
            } else {
                // Without policy id and asset name, count it as ADA
                Asset2.AdaAsset.INSTANCE
            }
        }.mapValues { (_, entries) ->
            entries.sumOf { it.amount }
        }

        // Entries come out in the order each asset first appears, since groupBy keeps insertion
        // order.
        return aggregated.map { (asset, amount) ->
            TransactionEntry(amount.toString(), asset)
        }
    }

    data class Params(
        val toAddress: CardanoAddress,
        val assets: List<TransactionEntry>,
        val transactionNotes: String?,
    )
}
