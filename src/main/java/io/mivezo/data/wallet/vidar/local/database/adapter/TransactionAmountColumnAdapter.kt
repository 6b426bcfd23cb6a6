/*
 * Stores a TransactionAmount list in one text column, writing each entry as
 * policyId|assetName|quantity and joining entries with '/'. Decoding reverses this, and an empty
 * list encodes to an empty string.
 */
package io.mivezo.data.wallet.vidar.local.database.adapter

import app.core.ColumnAdapter
import app.core.TransactionAmount

object TransactionAmountColumnAdapter: ColumnAdapter<List<TransactionAmount>, String> {

    override fun encode(value: List<TransactionAmount>): String  =
        value.joinToString(separator = "/"){
            "${it.policyId}|${it.assetName}|${it.quantity}"
        }

    override fun decode(databaseValue: String): List<TransactionAmount> {
        return if (databaseValue.isEmpty()) {
            // Return an empty list if the string is empty
            ArrayList<TransactionAmount>()
        } else {
            // For example, "p|a|5/q|b|7" splits into two entries, and each entry splits on '|'
            // into three pieces passed positionally to TransactionAmount.
            databaseValue.split("/").map {amt ->
                val breakDown = amt.split("|")
                TransactionAmount(breakDown[0], breakDown[1], breakDown[2])
            }
        }
    }
}
