package io.mivezo.data.scan.model

import kotlinx.serialization.Serializable

/** The H3 cell a heartbeat fell in (cell of UploadHeartbeatResponse): its address and how often it was scanned. */
@Serializable
data class Cell(val id: String, val scans: Int)
