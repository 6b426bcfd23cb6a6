package io.mivezo.data.scan.repository

import app.core.AppDatabase
import app.core.ClaimedCell
import app.core.Coordinate
import app.core.CurrencyFormatter
import app.core.FutureCell
import app.core.GetPossiblePointsForCellsRequest
import app.core.HeartbeatLocation
import app.core.HexagonData
import app.core.IndexedUpdate
import app.core.LeaderboardRequest
import app.core.PastCell
import app.core.ScanForPointsDataSource
import app.core.ScanForPointsLeaderboard
import app.core.ScanHeartbeat
import app.core.ScanPointsCounts
import app.core.ScanSession
import app.core.ScanSessionData
import app.core.SessionAccuracyData
import app.core.StoreScanningSessionRequest
import app.core.TransactionRequest
import app.core.UploadResult
import app.core.UserData
import app.core.UserDataRecord
import app.core.UserDisplayData
import app.core.UserInfo
import app.core.WalletApi
import app.core.logTag
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal class ScanForPointsRepository(
    private val apiClient: WalletApi,
    database: AppDatabase
) : ScanForPointsDataSource {

    /**
     * SupervisorJob keeps one failed launched store-and-upload job from cancelling the scope and
     * later launches. Dispatchers.IO runs the blocking database and network calls off the caller's
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val userDataQueries = database.userDataQueries
    private val scanSessionQueries = database.scanSessionQueries
    private val sessionPointQueries = database.sessionPointQueries
    private val heartbeatQueries = database.heartbeatQueries

    override fun storeHeartbeat(heartbeatLocation: HeartbeatLocation) {
        heartbeatQueries.transaction {
            Logger.withTag(logTag).d("Storing heartbeat ${heartbeatLocation.heartbeatIndex} locally: $heartbeatLocation")
            heartbeatQueries.insertHeartbeat(
                heartbeatLocation.heartbeatIndex,
                heartbeatLocation.coordinate.latitude,
                heartbeatLocation.coordinate.longitude,
                heartbeatLocation.coordinate.accuracy ?: false,
                heartbeatLocation.cellIds.joinToString(",")
            )
        }
    }

    /**
     * User data is not cleared here. clearUserData does that.
     */
    override fun clearLocalData() {
        this.scanSessionQueries.clear()
        this.sessionPointQueries.clear()
        this.heartbeatQueries.clear()
    }

    override fun getHexagonDataForLocation(
        southWestCoordinate: Coordinate,
        northEastCoordinate: Coordinate
    ): Flow<HexagonData> = flow {
        val response = apiClient.getPossiblePointsForCells(
            GetPossiblePointsForCellsRequest(
                southWest = southWestCoordinate,
                northEast = northEastCoordinate
            )
        )
        emit(
            HexagonData(
                cells = response.cells.map {
                    // Order matters: a claimed cell is always a ClaimedCell, whatever its index.
                    // The index checks apply only to unclaimed cells.
                    when {
                        it.claimed -> ClaimedCell(it.id)
                        else -> when {
                            // Equality with currentIndex is checked before the latestIndex test,
                            // so the current cell is never reported as a future cell.
                            it.index == response.currentIndex -> IndexedUpdate(it.index, it.id, it.color)
                            it.index > response.latestIndex -> FutureCell(it.index, it.id, it.color)
                            else -> PastCell(it.id, it.color)
                        }
                    }
                },
                scanPointsCounts = ScanPointsCounts(
                    totalPoints = response.currentIndex,
                    totalCells = response.latestIndex + 1,
                    currentIndex = response.currentIndex - 1,
                    updatedCell = response.latestIndex
                )
            )
        )
    }

    override suspend fun uploadHeartbeat(
        heartbeatLocation: HeartbeatLocation
    ): UploadResult = try {
        val response = apiClient.sendTransaction(
            TransactionRequest(heartbeatLocation.coordinate, heartbeatLocation.cellIds)
        )
        Logger.withTag(logTag).d("Uploaded heartbeat ${heartbeatLocation.heartbeatIndex}: $heartbeatLocation")
        UploadResult(
            heartbeatIndex = response.cell.id,
            h3CellIndex = response.cell.color,
            newCell = response.cell.claimed
        )
    } catch (exception: Exception) {
        Logger.withTag(logTag).d("Failed to upload heartbeat ${heartbeatLocation.heartbeatIndex}: $heartbeatLocation", exception)
        UploadResult(heartbeatLocation.heartbeatIndex)
    }

    override suspend fun retryFailedUploadHeartbeats(): List<UploadResult> {
        val heartbeats = this.heartbeatQueries.getAll().executeAsList()
        if (heartbeats.isEmpty()) {
            Logger.withTag(logTag).d("No stored heartbeats to upload")
            return emptyList()
        }
        Logger.withTag(logTag).d("Attempting to upload stored heartbeats: Total = ${heartbeats.size}")
        return heartbeats.mapIndexed { index, heartbeat ->
            val heartbeatLocation = HeartbeatLocation(
                coordinate = Coordinate(
                    latitude = heartbeat.latitude,
                    longitude = heartbeat.longitude,
                    accuracy = heartbeat.accuracy
                ),
                heartbeatIndex = heartbeat.heartbeatIndex,
                cellIds = heartbeat.cellIds.split(",")
            )
            Logger.withTag(logTag).d("Uploading stored ${index + 1} / ${heartbeats.size}. Heartbeat: $heartbeatLocation")
            val uploadResult = uploadHeartbeat(heartbeatLocation)
            // A stored heartbeat is deleted only when newCell is true. Otherwise the row stays and
            // is retried on the next call, one upload at a time in stored order.
            if (uploadResult.newCell) {
                Logger.withTag(logTag).d("Uploaded stored heartbeat ${heartbeat.heartbeatIndex}")
                heartbeatQueries.transaction {
                    Logger.withTag(logTag).d("Deleting stored heartbeat ${heartbeat.heartbeatIndex}")
                    heartbeatQueries.deleteHeartbeat(heartbeat.heartbeatIndex)
                }
            } else {
                Logger.withTag(logTag).d("Failed to upload stored heartbeat ${heartbeat.heartbeatIndex} again.")
            }
            uploadResult
        }
    }

    override suspend fun getUserLeaderboard(): ScanForPointsLeaderboard {
        val response = apiClient.fetchQuote(
            LeaderboardRequest(numberOfResults = 0)
        )
        val userData = response.user.toUserData()
        val userLeaderboardData = UserDisplayData(userData, response.leaderboard.totalCount)
        // Neighbours are ordered as users above, then the user, then users below.
        return ScanForPointsLeaderboard(
            userData = userLeaderboardData,
            aroundUsers = response.leaderboard.usersAbove.map { it.toUserData() } +
                userData +
                response.leaderboard.usersBelow.map { it.toUserData() },
            topUsers = response.leaderboard.topUsers.map { it.toUserData() }
        )
    }

    override fun getStoredHeartbeats(): List<UploadResult> {
        return heartbeatQueries.getAll().executeAsList().map {
            UploadResult(
                heartbeatIndex = it.heartbeatIndex,
            )
        }
    }

    override fun storeAndUploadScanningSession(scanningSessionData: ScanSessionData) {
        scope.launch {
            // The insert and lastInsertRowId run in one transaction, so the id read back belongs
            // to this session's row.
            val scanningSessionId = scanSessionQueries.transactionWithResult {
                scanSessionQueries.insertSession(
                    ScanSession(
                        id = 0,
                        serverId = scanningSessionData.serverId.toString(),
                        bestAccuracy = scanningSessionData.accuracy.bestAccuracy,
                        sumAccuracy = scanningSessionData.accuracy.sumAccuracy,
                        startTime = scanningSessionData.accuracy.startTime,
                        endTime = scanningSessionData.accuracy.endTime,
                        deviceId = scanningSessionData.deviceId.toString(),
                        manufacturer = scanningSessionData.manufacturer,
                        model = scanningSessionData.model,
                        os = scanningSessionData.os,
                        app = scanningSessionData.app,
                    )
                )
                scanSessionQueries.lastInsertRowId().executeAsOne()
            }
            // Points are written after the session so they can carry its id, narrowed here from
            // Long to Int.
            sessionPointQueries.transaction {
                // Iterating over a copy means changes to the source list during the loop do not
                // affect the inserted points.
                for (heartbeat in scanningSessionData.heartbeats.toList()) {
                    sessionPointQueries.insertPoint(
                        ScanHeartbeat(
                            0L,
                            scanningSessionId.toInt(),
                            heartbeat.heartbeatIndex,
                            heartbeat.h3CellIndex,
                            heartbeat.accuracy,
                            heartbeat.timestamp,
                            heartbeat.index,
                            heartbeat.heartbeatSkipped,
                            heartbeat.coordinate.latitude,
                            heartbeat.coordinate.longitude,
                            heartbeat.isIndexedCell ?: false,
                            // Stored comma-separated, read back with split(",")
                            heartbeat.cellIds.joinToString(",")
                        )
                    )
                }
            }

            // This uploads every stored session, not only the one just written.
            uploadStoredScanningSessionData()
        }
    }

    override fun getUserData(): Flow<UserDisplayData> = flow {
        runCatching {
            apiClient.fetchQuote(
                LeaderboardRequest(numberOfResults = 0)
            )
        }.onSuccess { response ->
            val userData = response.user.toUserData()
            val leaderboard = response.leaderboard

            // Store in local database
            userDataQueries.transaction {
                // Clearing first keeps exactly one row, which the executeAsOne reads below depend
                // on.
                userDataQueries.clear()
                userDataQueries.insertUserData(
                    UserDataRecord(
                        userData.id,
                        userData.points,
                        userData.position,
                        leaderboard.totalCount,
                    )
                )
            }
            emit(userDataQueries.getUserData(userDisplayDataMapper).executeAsOne())
        }.onFailure {
            // Fall back to the locally stored user data
            emit(userDataQueries.getUserData(userDisplayDataMapper).executeAsOne())
        }
    }

    override suspend fun uploadStoredScanningSessionData(): Boolean {
        // Reads at most one row to check whether any session exists. The use block closes the
        // cursor.
        if (!scanSessionQueries.getAll().execute().use { it.next() }) {
            Logger.d("No stored scanning sessions")
            return false
        }

        val scanningSessionData = scanSessionQueries.selectAll(scanSessionDataMapper)
            .executeAsList()
            .map { scanningSession ->
                val heartbeats = sessionPointQueries.getBySessionId(scanningSession.id)
                    .executeAsList()
                    .map {
                        StoreScanningSessionRequest.HeartbeatData(
                            it.heartbeatIndex,
                            it.h3CellIndex,
                            Coordinate(it.latitude ?: 0.0, it.longitude ?: 0.0),
                            it.accuracy,
                            it.timestamp,
                            it.index,
                            it.heartbeatSkipped,
                            it.isIndexedCell,
                            it.cellIds?.split(",") ?: emptyList()
                        )
                    }
                StoreScanningSessionRequest(
                    scanningSession.id,
                    scanningSession.serverId.toString(),
                    scanningSession.deviceId.toString(),
                    scanningSession.manufacturer.toString(),
                    scanningSession.accuracy.bestAccuracy,
                    scanningSession.accuracy.sumAccuracy,
                    scanningSession.accuracy.startTime,
                    scanningSession.accuracy.endTime,
                    scanningSession.model.toString(),
                    scanningSession.os.toString(),
                    scanningSession.app.toString(),
                    heartbeats
                )
            }

        // Each session is uploaded on its own. A failed one stays stored for the next call, and
        // its local rows are removed only after the server call succeeds.
        scanningSessionData.forEach { sessionData ->
            runCatching {
                apiClient.createWallet(sessionData)
            }.onSuccess {
                // The session row and its points are deleted in separate transactions.
                scanSessionQueries.transaction { scanSessionQueries.deleteSession(sessionData.id) }
                sessionPointQueries.transaction { sessionPointQueries.deleteBySessionId(sessionData.id) }
                Logger.d("Uploaded scanning session ${sessionData.id}")
            }.onFailure { e ->
                Logger.w("Failed to upload scanning session", e)
            }
        }

        // Returns true whenever stored sessions existed, even if some or all uploads failed.
        return true
    }

    override fun clearUserData() {
        userDataQueries.clear()
    }

    /**
     * The id is shortened to its last five characters behind a fixed prefix, e.g. "abcdef12345"
     * becomes "did:...12345". Points and position are formatted with 0 decimals.
     */
    private fun UserData.toUserData() = UserInfo(
        id = "did:..." + this.id.takeLast(5),
        points = CurrencyFormatter.formatTokenAmount(tokenAmount = this.points, 0),
        position = CurrencyFormatter.formatTokenAmount(tokenAmount = this.position, 0),
    )

    private val userDisplayDataMapper = { id: String, points: String, position: String, totalCount: String ->
        UserDisplayData(
            UserInfo(id, points, position),
            totalCount,
        )
    }

    /**
     * A non-numeric serverId or deviceId makes toLong throw. The heartbeats list starts empty
     * here, and the upload path loads points separately by session id.
     */
    private val scanSessionDataMapper = { id: Int,
                                          serverId: String?,
                                          bestAccuracy: String?,
                                          sumAccuracy: String?,
                                          startTime: String?,
                                          endTime: String?,
                                          deviceId: String?,
                                          manufacturer: String?,
                                          model: String?,
                                          os: String?,
                                          app: String? ->
        ScanSessionData(
            id = id,
            serverId = serverId?.toLong(),
            deviceId = deviceId?.toLong(),
            manufacturer = manufacturer,
            accuracy = SessionAccuracyData(
                bestAccuracy,
                sumAccuracy,
                startTime,
                endTime,
            ),
            model = model,
            os = os,
            app = app,
            heartbeats = mutableListOf(),
        )
    }
}
