package io.mivezo.data.scan.model

import kotlinx.serialization.Serializable

/** The cells of the asked bounds (hexagon_data). */
@Serializable
data class GetPossiblePointsForCellsResponse(val cells: List<CellPoints>) {
    /** A cell: claimed once the user has scanned it; points is what a heartbeat there would still credit. */
    @Serializable
    data class CellPoints(val id: String, val claimed: Boolean, val points: Int, val scans: Int)
}
