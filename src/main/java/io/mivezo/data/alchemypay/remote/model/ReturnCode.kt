/*
 * Maps the string return codes in API responses to named cases. Decoding matches the exact serial
 * name, so the leading zeros in 0000 are significant.
 */
package io.mivezo.data.alchemypay.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReturnCode {
    @SerialName("0000") SUCCESS, //code == 0000
    @SerialName("10005") INVALID_PARAMS, //code == 10005
    @SerialName("70006") SESSION_EXPIRED, //code == 70006
    @SerialName("810002") INVALID_APPID, //code == 810002
    @SerialName("810003") INVALID_MERCHANT_SIGN, //code == 810003
    @SerialName("99999") SYSTEM_ERROR, //code == 99999
    @SerialName("3102") AMOUNT_EXCEEDED, // code == 3102
}
