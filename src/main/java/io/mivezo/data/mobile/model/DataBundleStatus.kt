/*
 * Bundle status whose JSON form is lowercase "enabled" or "disabled".
 */
package io.mivezo.data.mobile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DataBundleStatus {
    @SerialName("enabled")
    ENABLED,

    @SerialName("disabled")
    DISABLED
}
