/*
 * Lists the kinds of credit operation a response can carry. Each constant is read from and written
 * as its SerialName string rather than its Kotlin name.
 */
package io.mivezo.data.credit.remote.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OperationType {
    @SerialName("voucher")
    VOUCHER,
    @SerialName("bundle")
    BUNDLE,
    @SerialName("transfer")
    TRANSFER,
    @SerialName("topUp")
    TOPUP,
    @SerialName("gift_card_order")
    GIFT_CARD,
    @SerialName("sim_purchase")
    E_SIM_PURCHASE,
    @SerialName("sim_top_up")
    E_SIM_TOP_UP
}
