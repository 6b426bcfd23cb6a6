/*
 * Implements ScanForPointsDataSource by combining the remote WalletApi with four local query sets:
 * pending single heartbeats, scanning sessions, the heartbeats recorded in each session, and the
 * cached user ranking. Heartbeats and sessions are written locally first. The upload methods read
 * the rows back, send them one at a time, and delete a row only after its upload succeeds, so
 * failed rows stay for the next call. Heartbeat ids are kept as one comma-separated string and
 * split back into lists for upload. Map cells and leaderboard data come straight from the API and
 * are mapped into display types; the user's own ranking is cached so the last stored value can
 * still be emitted when the request fails.
 */
package io.mivezo.data.scan.repository

import app.core.ClaimedCell
import app.core.Coordinate
import app.core.CurrencyFormatter
import app.core.Database
import app.core.GetPossiblePointsForCellsRequest
import app.core.Heartbeat
import app.core.HeartbeatEntry
import app.core.HeartbeatLocation
import app.core.HexagonData
import app.core.IndexedUpdate
import app.core.PointsCell
import app.core.ScanForPointsDataSource
import app.core.ScanForPointsLeaderboard
import app.core.ScanForPointsUserDisplayData
import app.core.ScanHeartbeat
import app.core.ScanPointsCounts
import app.core.ScanSession
import app.core.ScanSessionData
import app.core.SessionAccuracyData
import app.core.StoreScanningSessionRequest
import app.core.UserData
import app.core.UserDisplayData
import app.core.UserInfo
import app.core.WalletApi
import co.touchlab.kermit.Logger
import io.mivezo.data.scan.model.GetUserLeaderboardRequest
import io.mivezo.data.scan.model.UploadHeartbeatRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Used by the heartbeat methods; the scanning session upload logs through the untagged Logger
 * instead.
 */
private const val logTag = "ScanForPointsRepository"

/**
 * The database parameter is only read to fill the query fields below and is not kept as a
 * property.
 */
internal class ScanForPointsRepository(
    private val apiClient: WalletApi,
    database: Database
) : ScanForPointsDataSource {

    /**
     * Owned by the repository and used only by storeAndUploadScanningSession. The SupervisorJob
     * keeps one failed launch from cancelling the scope and later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val userDataQueries = database.scanForPointsUserDataQueries
    private val scanSessionQueries = database.scanSessionsQueries
    /**
     * Heartbeats recorded inside a scanning session, stored and removed per session id.
     */
    private val sessionPointQueries = database.scanHeartbeatsQueries
    /**
     * Single heartbeats waiting to be uploaded, each row removed by its hexId once sent.
     */
    private val heartbeatQueries = database.scanPendingHeartbeatsQueries

    /**
     * Null ids are dropped before joining, so ["a", null, "b"] is stored as "a,b" and an empty
     * list as "". A null mocked flag is stored as false.
     */
    override fun storeHeartbeat(heartbeatLocation: HeartbeatLocation) {
        heartbeatQueries.transaction {
            Logger.withTag(logTag).d("Storing heartbeat ${heartbeatLocation.cellAddress} locally: $heartbeatLocation")
            heartbeatQueries.insert(
                heartbeatLocation.cellAddress,
                heartbeatLocation.coordinate.latitude,
                heartbeatLocation.coordinate.longitude,
                heartbeatLocation.coordinate.mocked ?: false,
                heartbeatLocation.heartbeatIds.filterNotNull().joinToString(",")
            )
        }
    }

    /**
     * Removes sessions, session heartbeats and pending heartbeats, but not the cached user data,
     * which clearUserData handles. Each clear runs on its own, outside a shared transaction.
     */
    override fun clearLocalData() {
        this.scanSessionQueries.clear()
        this.sessionPointQueries.clear()
        this.heartbeatQueries.clear()
    }

    /**
     * The flow is cold, so the API call runs again on every collection, and an API exception
     * reaches the collector.
     */
    override fun getHexagonDataForLocation(
        southWestCoordinate: Coordinate,
        northEastCoordinate: Coordinate
    ): Flow<HexagonData> = flow {
        val response = apiClient.getHexagonData(
            GetPossiblePointsForCellsRequest(southWestCoordinate, northEastCoordinate)
        )
        // The counts use every cell, claimed ones included. For cells worth 10 (claimed) and 5
        // (open), the result is totalPoints 15, totalCells 2 and claimedCells 1.
        emit(
            HexagonData(
                cells = response.cells.map {
                    // A claimed cell gives no more points; every other cell still gives its points.
                    if (it.claimed) ClaimedCell(it.id) else PointsCell(it.id, it.points)
                },
                scanPointsCounts = ScanPointsCounts(
                    totalPoints = response.cells.sumOf { it.points },
                    totalCells = response.cells.size,
                    claimedCells = response.cells.count { it.claimed }
                )
            )
        )
    }

    /**
     * Only uploads and never stores locally. Keeping a copy for retryFailedUploadHeartbeats is
     * left to storeHeartbeat.
     */
    override suspend fun uploadHeartbeat(
        heartbeatLocation: HeartbeatLocation
    ): HeartbeatEntry = try {
        val response = apiClient.uploadHeartbeat(
            UploadHeartbeatRequest(
                heartbeatLocation.coordinate.latitude,
                heartbeatLocation.coordinate.longitude,
                heartbeatLocation.coordinate.mocked ?: false,
                heartbeatLocation.heartbeatIds.filterNotNull()
            )
        )
        Logger.withTag(logTag).d("Uploaded heartbeat ${heartbeatLocation.cellAddress}: $heartbeatLocation")
        // On success, the points come from the server response and the entry is marked as
        // uploaded.
        HeartbeatEntry(
            cellAddress = heartbeatLocation.cellAddress,
            points = response.points,
            uploaded = true
        )
    } catch (exception: Exception) {
        // Every exception is logged and turned into an entry that carries only the cell address,
        // so callers read the outcome from the entry instead of catching.
        Logger.withTag(logTag).d("Failed to upload heartbeat ${heartbeatLocation.cellAddress}: $heartbeatLocation", exception)
        HeartbeatEntry(heartbeatLocation.cellAddress)
    }

    override suspend fun retryFailedUploadHeartbeats(): List<HeartbeatEntry> {
        // All pending rows are read before any upload. Rows stored during the loop wait for the
        // next call.
        val heartbeats = this.heartbeatQueries.getAll().executeAsList()
        if (heartbeats.isEmpty()) {
            Logger.withTag(logTag).d("No stored heartbeats to upload")
            return emptyList()
        }
        Logger.withTag(logTag).d("Attempting to upload stored heartbeats: Total = ${heartbeats.size}")
        // The location is rebuilt from the row's coordinate and ids only. The stored "a,b" splits
        // back to ["a", "b"], and "" splits to [""], which the filter empties.
        return heartbeats.mapIndexed { index, heartbeat ->
            val heartbeatLocation = HeartbeatLocation(
                coordinate = Coordinate(heartbeat.latitude, heartbeat.longitude, heartbeat.mocked)
            ).apply { heartbeatIds = heartbeat.bralatroUids.split(",").filter { it.isNotEmpty() } }
            Logger.withTag(logTag).d("Uploading stored ${index + 1} / ${heartbeats.size}. Heartbeat: $heartbeatLocation")
            val uploadResult = uploadHeartbeat(heartbeatLocation)
            // A stored heartbeat is deleted once it is uploaded. Otherwise the row stays and is
            // retried on the next call, one upload at a time in stored order.
            if (uploadResult.uploaded) {
                Logger.withTag(logTag).d("Uploaded stored heartbeat ${heartbeat.hexId}")
                heartbeatQueries.transaction {
                    Logger.withTag(logTag).d("Deleting stored heartbeat ${heartbeat.hexId}")
                    heartbeatQueries.delete(heartbeat.hexId)
                }
            } else {
                Logger.withTag(logTag).d("Failed to upload stored heartbeat ${heartbeat.hexId} again.")
            }
            uploadResult
        }
    }

    /**
     * Unlike getUserData, API errors are not caught here and reach the caller.
     */
    override suspend fun getUserLeaderboard(): ScanForPointsLeaderboard {
        val response = apiClient.getUserLeaderboard(
            GetUserLeaderboardRequest(numberOfResults = 0)
        )
        // The user is mapped once and reused, both for the display data and inside the surrounding
        // list.
        val userData = response.user.toUserData()
        val userLeaderboardData = UserDisplayData(userData, response.leaderboard.totalCount)
        // The second list places the user between the entries above and below them. The third
        // holds the top entries.
        return ScanForPointsLeaderboard(
            userLeaderboardData,
            ArrayList(response.leaderboard.above.map { it.toUserData() } +
                userData +
                response.leaderboard.below.map { it.toUserData() }),
            ArrayList(response.leaderboard.top.map { it.toUserData() })
        )
    }

    /**
     * Reads the pending rows synchronously, filling only the cell address from each row's hexId.
     */
    override fun getStoredHeartbeats(): List<HeartbeatEntry> {
        return heartbeatQueries.getAll().executeAsList().map {
            HeartbeatEntry(
                cellAddress = it.hexId,
            )
        }
    }

    /**
     * Returns at once; storing and uploading run later on the repository scope.
     */
    override fun storeAndUploadScanningSession(scanningSessionData: ScanSessionData) {
        scope.launch {
            // The session is inserted with id 0 and lastInsertRowId is read in the same
            // transaction, so the id read back belongs to the row just inserted.
            val scanningSessionId = scanSessionQueries.transactionWithResult<Long> {
                scanSessionQueries.insert(
                    ScanSession(
                        0,
                        scanningSessionData.accuracy.startTime,
                        scanningSessionData.manufacturer,
                        scanningSessionData.model,
                        scanningSessionData.os,
                        scanningSessionData.app,
                        scanningSessionData.accuracy.stopTime,
                        scanningSessionData.stopMethod,
                        scanningSessionData.heartbeatMode,
                        scanningSessionData.heartbeatInterval,
                        scanningSessionData.accuracy.scanDuration,
                    )
                )
                scanSessionQueries.lastInsertRowId().executeAsOne()
            }
            // Heartbeats are written after the session so they can carry its id, narrowed here
            // from Long to Int.
            sessionPointQueries.transaction {
                // Iterating over a copy means changes to the source list during the loop do not
                // affect the inserted heartbeats.
                for (heartbeat in scanningSessionData.heartbeats.toList()) {
                    sessionPointQueries.insert(
                        ScanHeartbeat(
                            0L,
                            scanningSessionId.toInt(),
                            heartbeat.heartbeatCount,
                            heartbeat.timestamp,
                            heartbeat.batteryState,
                            heartbeat.batteryLevel,
                            heartbeat.screenOn,
                            heartbeat.connectionType,
                            heartbeat.latitude,
                            heartbeat.longitude,
                            heartbeat.mocked,
                            // Stored comma-separated, read back with split(",")
                            heartbeat.bralatroUids.joinToString(",")
                        )
                    )
                }
            }

            // Uploads every stored session, including ones left from earlier failed uploads, not
            // only the session stored here.
            uploadStoredScanningSessionData()
        }
    }

    /**
     * Emits at most one value. After a failed request with nothing cached, the flow completes
     * without emitting.
     */
    override fun getUserData(): Flow<UserDisplayData> = flow {
        runCatching {
            apiClient.getUserLeaderboard(
                GetUserLeaderboardRequest(numberOfResults = 0)
            )
        }.onSuccess { response ->
            val userData = response.user.toUserData()
            val leaderboard = response.leaderboard

            // Store in local database
            userDataQueries.transaction {
                // Clearing before the insert keeps the table at a single row, which executeAsOne
                // and executeAsOneOrNull rely on.
                userDataQueries.clear()
                userDataQueries.insert(
                    ScanForPointsUserDisplayData(
                        userData.id,
                        userData.points,
                        userData.position,
                        leaderboard.totalCount,
                    )
                )
            }
            // Emits the row read back from the database, so success and fallback both produce
            // values through the same mapper.
            emit(userDataQueries.getAll(userDisplayDataMapper).executeAsOne())
        }.onFailure {
            // Fall back to the locally stored user data, if any was stored
            userDataQueries.getAll(userDisplayDataMapper).executeAsOneOrNull()?.let { emit(it) }
        }
    }

    /**
     * Returns false only when no session is stored. It returns true even if every upload fails, so
     * the result does not report upload success.
     */
    override suspend fun uploadStoredScanningSessionData(): Boolean {
        val scanningSessions = scanSessionQueries.getAll().executeAsList()
        if (scanningSessions.isEmpty()) {
            Logger.d("No stored scanning sessions")
            return false
        }

        // All sessions and their heartbeats are loaded into requests before the first upload
        // starts.
        val scanningSessionData = scanningSessions.map { scanningSession ->
            val heartbeats = sessionPointQueries.getAll(scanningSession.sessionId)
                .executeAsList()
                .map {
                    // This table's ids column may be null, and a null maps to an empty list.
                    Heartbeat(
                        it.heartbeatCount,
                        it.timestamp,
                        it.batteryState,
                        it.batteryLevel,
                        it.screenOn,
                        it.connectionType,
                        it.latitude,
                        it.longitude,
                        it.mocked,
                        it.bralatroUids?.split(",")?.filter { id -> id.isNotEmpty() } ?: emptyList()
                    )
                }
            StoreScanningSessionRequest(
                scanningSession.sessionId,
                scanningSession.startTime,
                scanningSession.stopTime,
                scanningSession.stopMethod,
                scanningSession.deviceManufacturer,
                scanningSession.deviceModel,
                scanningSession.osVersion,
                scanningSession.appVersion,
                scanningSession.heartbeatMode,
                scanningSession.heartbeatInterval,
                scanningSession.scanDuration,
                ArrayList(heartbeats)
            )
        }

        // Sessions upload one after another. A failure is logged and leaves that session's rows
        // for the next call, without stopping the others.
        scanningSessionData.forEach { sessionData ->
            runCatching {
                apiClient.storeScanningSession(sessionData)
            }.onSuccess {
                // The session row and its heartbeats are deleted in separate transactions.
                scanSessionQueries.transaction { scanSessionQueries.deleteScanSession(sessionData.sessionId) }
                sessionPointQueries.transaction { sessionPointQueries.removeAllHeartbeatsForSession(sessionData.sessionId) }
                Logger.d("Uploaded scanning session ${sessionData.sessionId}")
            }.onFailure { e ->
                Logger.w("Failed to upload scanning session", e)
            }
        }

        return true
    }

    /**
     * Clears only the cached ranking; local session and heartbeat data stay.
     */
    override fun clearUserData() {
        userDataQueries.clear()
    }

    /**
     * The id is reduced to a fixed prefix plus its last five characters; a shorter id is kept
     * whole. Points and position are formatted with zero decimals, with position converted to
     * Double first.
     */
    private fun UserData.toUserData() = UserInfo(
        id = "did:..." + this.id.takeLast(5),
        points = CurrencyFormatter.formatAmount(this.points, 0),
        position = CurrencyFormatter.formatAmount(this.position.toDouble(), 0),
    )

    /**
     * Parameter order follows the insert in getUserData: id, points, position, then totalCount,
     * all as the already formatted strings.
     */
    private val userDisplayDataMapper = { id: String, points: String, position: String, totalCount: String ->
        UserDisplayData(
            UserInfo(id, points, position),
            totalCount,
        )
    }
}
