package app.core

import io.mivezo.data.scan.model.GetPossiblePointsForCellsResponse
import io.mivezo.data.scan.model.GetUserLeaderboardRequest
import io.mivezo.data.scan.model.GetUserLeaderboardResponse
import io.mivezo.data.scan.model.UploadHeartbeatRequest

/** The scan-for-points endpoints (ScanForPointsApi). */
interface WalletApi {
    suspend fun storeScanningSession(request: StoreScanningSessionRequest)

    suspend fun getUserLeaderboard(request: GetUserLeaderboardRequest): GetUserLeaderboardResponse

    suspend fun getHexagonData(request: GetPossiblePointsForCellsRequest): GetPossiblePointsForCellsResponse

    suspend fun uploadHeartbeat(request: UploadHeartbeatRequest): UploadHeartbeatResponse
}
