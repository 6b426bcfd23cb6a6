/*
 * Drives UploadAndProcessHeartbeatsUseCase against an in-memory Device whose online flag decides
 * every upload's outcome. The use case is called twice on the same device. Offline, the first
 * heartbeat lands in the kept list. Online, the new heartbeat is uploaded and the kept one is
 * retried. The returned entries and the emptied list show the order and effect of that retry.
 */
package io.mivezo.domain.scan

import app.core.Coordinate
import app.core.HeartbeatEntry
import app.core.HeartbeatLocation
import app.core.ScanForPointsDataSource
import io.mivezo.domain.scan.usecase.UploadAndProcessHeartbeatsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A heartbeat whose upload fails is kept on the device; once an upload goes through, the kept ones are sent after it. */
class UploadAndProcessHeartbeatsUseCaseTest {
    private class Device(var online: Boolean) : ScanForPointsDataSource {
        val kept = mutableListOf<HeartbeatLocation>()
        /**
         * Offline results carry only the cell address and leave the other fields at their
         * defaults; the first assertion expects uploaded to be false there.
         */
        override suspend fun uploadHeartbeat(heartbeatLocation: HeartbeatLocation) =
            if (online) HeartbeatEntry(heartbeatLocation.cellAddress, points = 1, uploaded = true) else HeartbeatEntry(heartbeatLocation.cellAddress)
        override fun storeHeartbeat(heartbeatLocation: HeartbeatLocation) { kept += heartbeatLocation }
        /**
         * Retry runs uploadHeartbeat again on each kept heartbeat, so it only succeeds while
         * online, then clears the list whatever the outcome.
         */
        override suspend fun retryFailedUploadHeartbeats() = kept.map { uploadHeartbeat(it) }.also { kept.clear() }
        override fun clearLocalData() = TODO()
        override fun getHexagonDataForLocation(southWestCoordinate: Coordinate, northEastCoordinate: Coordinate) = TODO()
        override suspend fun getUserLeaderboard() = TODO()
        override fun getStoredHeartbeats() = TODO()
        override fun storeAndUploadScanningSession(scanningSessionData: app.core.ScanSessionData) = TODO()
        override fun getUserData(): Flow<app.core.UserDisplayData> = TODO()
        override suspend fun uploadStoredScanningSessionData() = TODO()
        override fun clearUserData() = TODO()
    }

    @Test
    fun aFailedHeartbeatIsKeptAndSentAfterTheNextOneGoesThrough() = runBlocking {
        val device = Device(online = false)
        val useCase = UploadAndProcessHeartbeatsUseCase(device)
        val first = HeartbeatLocation(Coordinate(39.5326, -119.8144, false))
        // The second point is 0.01 degree off the first on both axes; the ordered address check
        // below can tell them apart only if they fall in different cells.
        val second = HeartbeatLocation(Coordinate(39.5426, -119.8044, false))

        assertEquals(listOf(false), useCase(UploadAndProcessHeartbeatsUseCase.Params(first)).getOrThrow().map { it.uploaded })
        assertEquals(listOf(first), device.kept)

        device.online = true
        val sent = useCase(UploadAndProcessHeartbeatsUseCase.Params(second)).getOrThrow()
        // The new heartbeat comes first and the retried one second, and each earns one point.
        assertEquals(listOf(second.cellAddress, first.cellAddress), sent.map { it.cellAddress })
        assertEquals(listOf(1, 1), sent.map { it.points })
        // The retry emptied the kept list, so nothing is sent twice.
        assertEquals(emptyList<HeartbeatLocation>(), device.kept)
    }
}
