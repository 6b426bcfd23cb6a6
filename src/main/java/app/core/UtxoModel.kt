/*
 * The serializable shape of one unspent output: lovelace is required while assets may be absent,
 * and within an asset only quantity is required.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A UTxO as the chain service sends it: its address, the hash of the transaction that made it,
 * and the lovelace and native assets it holds.
 */
@Serializable
data class UtxoModel(val address: String, val hash: String, val amount: Amount) {
    @Serializable
    data class Amount(val lovelace: Long, val assets: List<NativeAsset>? = null)

    @Serializable
    data class NativeAsset(val assetId: String? = null, val policy: String? = null, val quantity: Long)

    /**
     * Delegates every call to the generated serializer, giving it a named object to refer to.
     */
    object UtxoModelSerializer : KSerializer<UtxoModel> by UtxoModel.serializer()
}
