/*
 * Serializable decoder output in which the fee and each output's asset amounts are Longs.
 */
package app.core

import kotlinx.serialization.Serializable

/** A transaction as the native decoder reads it: its fee and its outputs with their assets. */
@Serializable
data class DecodedTransaction(val fee: Long, val outputs: List<Output>) {
    @Serializable
    data class Output(val address: String, val assets: List<OutputAsset>)

    /** One asset of an output; ADA has no policy id or asset name. */
    @Serializable
    data class OutputAsset(
        val policyId: String? = null,
        val assetName: String? = null,
        val fingerprint: String? = null,
        val amount: Long,
    )
}
