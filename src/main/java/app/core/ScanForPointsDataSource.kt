package app.core

import kotlinx.coroutines.flow.Flow

/** What the scan-for-points screens and service ask of their data (ScanForPointsRepository). */
interface ScanForPointsDataSource {
    fun storeHeartbeat(heartbeatLocation: HeartbeatLocation)
    fun clearLocalData()
    fun getHexagonDataForLocation(southWestCoordinate: Coordinate, northEastCoordinate: Coordinate): Flow<HexagonData>
    suspend fun uploadHeartbeat(heartbeatLocation: HeartbeatLocation): UploadResult
    suspend fun retryFailedUploadHeartbeats(): List<UploadResult>
    suspend fun getUserLeaderboard(): ScanForPointsLeaderboard
    fun getStoredHeartbeats(): List<UploadResult>
    fun storeAndUploadScanningSession(scanningSessionData: ScanSessionData)
    fun getUserData(): Flow<UserDisplayData>
    suspend fun uploadStoredScanningSessionData(): Boolean
    fun clearUserData()
}

/** A heartbeat's place: its coordinate (mocked or not), its H3 cell and the SDK's ids of the heartbeat. */
data class HeartbeatLocation(val coordinate: Coordinate, val hexId: String, val bralatroUids: List<String>)

/** What an upload gave: the heartbeat's cell as the server placed it and the points it credited; uploaded false when it failed. */
data class UploadResult(val hexId: String, val cellId: String? = null, val points: Int = 0, val uploaded: Boolean = false)

/** The cells of a map area and their counts. */
data class HexagonData(val cells: List<HexagonCell>, val scanPointsCounts: ScanPointsCounts)

sealed class HexagonCell { abstract val id: String }

/** A cell the user has scanned already. */
data class ClaimedCell(override val id: String) : HexagonCell()

/** A cell that still gives points when scanned. */
data class FutureCell(override val id: String, val points: Int) : HexagonCell()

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
