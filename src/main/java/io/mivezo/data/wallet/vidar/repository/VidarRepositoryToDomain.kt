/*
 * Turns repository amount and UTXO lists into domain values, launching one coroutine per element
 * and awaiting them all. Each UTXO converts its own amounts the same way, so the asset lookups
 * through fetchAsset run concurrently.
 */
package io.mivezo.data.wallet.vidar.repository

import app.core.AddressParser
import core.AmountModel
import app.core.CardanoUtxo
import app.core.TransactionAmount
import core.UtxoModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Maps data-layer models to domain models ([AmountModel] -> [TransactionAmount], [UtxoModel] -> [CardanoUtxo])
 *
 */
internal suspend fun VidarRepository.toDomain(amounts: List<AmountModel>): List<TransactionAmount> =
    coroutineScope { amounts.map { async { toDomainAmount(it) } }.awaitAll() }

private suspend fun VidarRepository.toDomainAmount(amountModel: AmountModel): TransactionAmount {
    val asset = this.fetchAsset(
        policyId = amountModel.policyId, assetName = amountModel.assetName, quantity = amountModel.quantity, false
    )
    return TransactionAmount(quantity = amountModel.quantity, asset = asset)
}

internal suspend fun VidarRepository.toDomain(
    utxos: List<UtxoModel>, address: List<String>?
): List<CardanoUtxo> =
    coroutineScope { utxos.map { async { toDomainUtxo(it, address) } }.awaitAll().filterNotNull() }

private suspend fun VidarRepository.toDomainUtxo(utxoModel: UtxoModel, address: List<String>?): CardanoUtxo? {

    val utxoAddress = AddressParser.parse(utxoModel.address) ?: return null
    val amounts = this.toDomain(utxoModel.amounts)
    // A null address list gives false; otherwise the UTXO counts as the user's only when its
    // parsed bech32 form appears exactly in the list.
    val isFromUser = address?.contains(utxoAddress.bech32Address) ?: false

    return CardanoUtxo(
        address = utxoAddress, amounts = amounts, txHash = utxoModel.txHash, isFromUser = isFromUser
    )
}
