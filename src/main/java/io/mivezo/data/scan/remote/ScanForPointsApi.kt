/*
 * Sends four kinds of wallet requests to one remote service, each as an HTTP POST through the
 * injected HttpClient. Every method builds its URL from the same base string plus a fixed
 * three-segment path, sends the request object as the body, and converts the response into the
 * declared return type. The methods keep no state of their own and need no call order.
 */
package io.mivezo.data.scan.remote

import app.core.WalletApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path
import io.ktor.http.takeFrom
import app.core.GetPossiblePointsForCellsRequest
import io.mivezo.data.scan.model.GetPossiblePointsForCellsResponse
import io.mivezo.data.scan.model.GetUserLeaderboardRequest
import io.mivezo.data.scan.model.GetUserLeaderboardResponse
import app.core.StoreScanningSessionRequest
import io.mivezo.data.scan.model.UploadHeartbeatRequest
import app.core.UploadHeartbeatResponse

class ScanForPointsApi(
    private val httpClient: HttpClient,
) : WalletApi {

    override suspend fun uploadHeartbeat(
        request: UploadHeartbeatRequest
    ): UploadHeartbeatResponse {
        return httpClient.post {
            url {
                // takeFrom fills the URL from this base string, then path replaces the path
                // segments, giving api/v1/store_scanning_heartbeat after the base.
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                path("api", "v1", "store_scanning_heartbeat")
            }
            setBody(request)
        }.body()
    }

    override suspend fun storeScanningSession(request: StoreScanningSessionRequest) {
        httpClient.post {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                path("api", "v1", "store_scanning_session")
            }
            setBody(request)
        }.body<Unit>()
    }

    override suspend fun getUserLeaderboard(
        request: GetUserLeaderboardRequest
    ): GetUserLeaderboardResponse {
        return httpClient.post {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                path("api", "v1", "user_leaderboard")
            }
            setBody(request)
        }.body()
    }

    override suspend fun getHexagonData(
        request: GetPossiblePointsForCellsRequest
    ): GetPossiblePointsForCellsResponse {
        return httpClient.post {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                path("api", "v1", "hexagon_data")
            }
            setBody(request)
        }.body()
    }

}
