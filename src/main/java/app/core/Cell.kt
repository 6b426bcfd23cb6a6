/*
 * Models each scan-map hexagon as a sealed Cell, one subtype per layer, all keyed by their index
 * string. The data subclasses are equal when their index matches, and PointsCell's points must
 * match too. BaseUpdate is abstract rather than sealed, so update kinds can extend it freely while
 * a when over Cell covers them all with one branch.
 */
package app.core

/** A hexagon of the scan map, by the kind of layer it is drawn on (HexagonCellCollector); index is its H3 address. */
sealed class Cell {
    abstract val index: String
}

/** A cell the user has not scanned yet. */
data class OpenCell(override val index: String) : Cell()

/** A cell the user has scanned already. */
data class ClaimedCell(override val index: String) : Cell()

/** A cell that still gives points when scanned. */
data class PointsCell(override val index: String, val points: Int) : Cell()

/** A cell scanned in this session. */
data class TicksCell(override val index: String) : Cell()

/** A cell whose heartbeat is waiting to be uploaded. */
data class PendingCell(override val index: String) : Cell()

/** A cell whose scan was reset. */
data class ResetCell(override val index: String) : Cell()

/** A cell updated by the server: its id and when. */
abstract class BaseUpdate(val id: Int, override val index: String, val updatedAt: String) : Cell()
