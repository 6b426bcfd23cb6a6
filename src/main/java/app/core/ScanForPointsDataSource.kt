/*
 * Declares the data contract of the scan-for-points feature and the value types that cross it.
 * Heartbeats come in as HeartbeatLocation, are stored or uploaded, and come back as
 * HeartbeatEntry. Map areas come back as a Flow of HexagonData, and finished sessions travel as
 * ScanSessionData.
 */
package app.core

import io.mivezo.domain.utils.H3Utils
import kotlinx.coroutines.flow.Flow

/** What the scan-for-points screens and service ask of their data (ScanForPointsRepository). */
interface ScanForPointsDataSource {
    fun storeHeartbeat(heartbeatLocation: HeartbeatLocation)
    fun clearLocalData()
    fun getHexagonDataForLocation(southWestCoordinate: Coordinate, northEastCoordinate: Coordinate): Flow<HexagonData>
    suspend fun uploadHeartbeat(heartbeatLocation: HeartbeatLocation): HeartbeatEntry
    suspend fun retryFailedUploadHeartbeats(): List<HeartbeatEntry>
    suspend fun getUserLeaderboard(): ScanForPointsLeaderboard
    fun getStoredHeartbeats(): List<HeartbeatEntry>
    fun storeAndUploadScanningSession(scanningSessionData: ScanSessionData)
    fun getUserData(): Flow<UserDisplayData>
    suspend fun uploadStoredScanningSessionData(): Boolean
    fun clearUserData()
}

/** A heartbeat's place: its coordinate (mocked or not), its H3 cell (resolution 9) and the SDK's ids of the heartbeat. */
data class HeartbeatLocation(val coordinate: Coordinate) {
    /**
     * Computed once, when the object is built, from the coordinate at resolution 9. It is declared
     * in the body, so equals and hashCode ignore it and compare coordinate only. copy recomputes
     * it from the coordinate it is given.
     */
    val cellAddress: String = H3Utils.h3Core.latLngToCellAddress(coordinate.latitude, coordinate.longitude, 9)
    /**
     * Mutable and outside the primary constructor, so two locations with different ids are still
     * equal. copy starts the new object with an empty list.
     */
    var heartbeatIds: List<String?> = emptyList()
}

/** A heartbeat as the scan shows it: its cell, when it was taken, the points its upload credited; uploaded false until it is. */
data class HeartbeatEntry(val cellAddress: String, val timestamp: String? = null, val points: Int = 0, val uploaded: Boolean = false)

/** The cells of a map area and their counts. */
data class HexagonData(val cells: List<Cell>, val scanPointsCounts: ScanPointsCounts)

/** The points the area still gives, its cells and how many of them the user has claimed. */
data class ScanPointsCounts(val totalPoints: Int, val totalCells: Int, val claimedCells: Int)

/** A user's row as shown: shortened id, formatted points and position. */
data class UserInfo(val id: String, val points: String, val position: String)

/** Accuracy and times of a scanning session. */
data class SessionAccuracyData(val startTime: String?, val stopTime: String?, val scanDuration: String?)

/** A finished scanning session to store and upload. */
data class ScanSessionData(
    val id: Int,
    val manufacturer: String,
    val model: String,
    val os: String,
    val app: String,
    val accuracy: SessionAccuracyData,
    val stopMethod: String?,
    val heartbeatMode: String?,
    val heartbeatInterval: String?,
    val heartbeats: MutableList<Heartbeat>,
)
