/*
 * Takes no input and delegates entirely to the data source's retry of failed heartbeat uploads.
 */
package app.core

import io.mivezo.domain.core.usecase.UseCase

/** Uploads the heartbeats still pending on the device; what each upload gave. */
class PendingHeartbeatsUseCase(private val repository: ScanForPointsDataSource) : UseCase<Unit, List<HeartbeatEntry>>() {
    override suspend fun execute(input: Unit): List<HeartbeatEntry> = repository.retryFailedUploadHeartbeats()
}
