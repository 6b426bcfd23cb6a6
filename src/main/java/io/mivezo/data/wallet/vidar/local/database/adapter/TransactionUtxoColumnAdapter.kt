/*
 * Stores a TransactionUtxo list in one text column, writing each UTXO as txHash:amounts:index and
 * joining UTXOs with ';'. The amounts part uses the TransactionAmountColumnAdapter format, and
 * decoding splits on ';' and then ':', reusing that adapter for the middle part.
 */
package io.mivezo.data.wallet.vidar.local.database.adapter

import app.core.ColumnAdapter
import app.core.TransactionAmount
import app.core.TransactionUtxo

object TransactionUtxoColumnAdapter: ColumnAdapter<List<TransactionUtxo>, String> {

    override fun encode(value: List<TransactionUtxo>): String  {
        return value.joinToString(separator = ";"){
            "${it.txHash}:${it.amounts.joinToString(separator = "/") {yc ->
                "${yc.policyId}|${yc.assetName}|${yc.quantity}"
            }}:${it.index}"
        }
    }

    override fun decode(databaseValue: String): List<TransactionUtxo> {
        return if (databaseValue.isEmpty()) {
            // Return an empty list if the string is empty
            emptyList()
        } else {
            databaseValue.split(";").map {
                val data = it.split(":")
                // The pieces are passed as hash, index and then amounts, and the amount adapter
                // decodes the middle piece.
                TransactionUtxo(data[0], data[2], TransactionAmountColumnAdapter.decode(data[1]) as ArrayList<TransactionAmount>)
            }
        }
    }
}
