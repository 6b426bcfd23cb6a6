package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One heartbeat of a stored scanning session (heartbeats of StoreScanningSessionRequest), as kept in scan_heartbeats. */
@Serializable
data class Heartbeat(
    @SerialName("heartbeat_count") val heartbeatCount: Int,
    val timestamp: String,
    @SerialName("battery_state") val batteryState: String,
    @SerialName("battery_level") val batteryLevel: Int,
    @SerialName("is_screen_on") val screenOn: Boolean,
    @SerialName("connection_type") val connectionType: String,
    val latitude: Double?,
    val longitude: Double?,
    val mocked: Boolean,
    @SerialName("bralatro_uids") val bralatroUids: List<String>,
)
