package io.mivezo.domain.scan.usecase

import io.mivezo.domain.core.usecase.UseCase
import app.core.HeartbeatEntry
import app.core.HeartbeatLocation
import app.core.ScanForPointsDataSource

class UploadAndProcessHeartbeatsUseCase(
    private val repository: ScanForPointsDataSource
) : UseCase<UploadAndProcessHeartbeatsUseCase.Params, List<HeartbeatEntry>>() {

    data class Params(
        val heartbeat: HeartbeatLocation
    )

    /**
     * The upload result is always first in the list, followed by the stored heartbeats uploaded
     * after it. A failed upload stores the heartbeat for a later retry instead.
     */
    override suspend fun execute(params: Params): List<HeartbeatEntry> {
        val results = mutableListOf<HeartbeatEntry>()
        val firstResult = repository.uploadHeartbeat(params.heartbeat)
        results.add(firstResult)

        return if (firstResult.uploaded) {
            // The upload went through, so retry the heartbeats stored while it could not
            val remainingResults = repository.retryFailedUploadHeartbeats()
            results.addAll(remainingResults)
            results
        } else {
            // The upload failed: store the heartbeat for the next retry
            repository.storeHeartbeat(params.heartbeat)
            results
        }
    }
}
