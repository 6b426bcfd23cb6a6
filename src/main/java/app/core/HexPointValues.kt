package app.core

/** The points a hexagon gives by its state, as the map's legend shows them: unscanned, partially scanned (a range) and fully scanned. */
data class HexPointValues(
    val unScannedCount: Int,
    val partiallyScannedFrom: Int,
    val partiallyScannedTo: Int,
    val fullyScannedCount: Int,
)
