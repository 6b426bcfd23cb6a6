package io.mivezo.data.scan.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A heartbeat sent to store_scanning_heartbeat: where it was taken, whether the location was mocked, the SDK's ids of it. */
@Serializable
data class UploadHeartbeatRequest(
    val latitude: Double,
    val longitude: Double,
    val mocked: Boolean,
    @SerialName("bralatro_uids") val bralatroUids: List<String>,
)
