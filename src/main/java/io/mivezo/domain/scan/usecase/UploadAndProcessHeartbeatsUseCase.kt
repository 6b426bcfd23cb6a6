package io.mivezo.domain.scan.usecase

import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.scan.model.Heartbeat
import io.mivezo.domain.scan.model.HeartbeatResult
import io.mivezo.domain.scan.repository.ScanRepository

class UploadAndProcessHeartbeatsUseCase(
    private val repository: ScanRepository
) : UseCase<Params, List<HeartbeatResult>>() {

    data class Params(
        val heartbeat: Heartbeat
    )

    /**
     * The upload result is always first in the list, followed by any fetched remainder.
     * processHeartbeat runs only when the upload reports no more, never on the hasMore path.
     */
    override suspend fun execute(params: Params): List<HeartbeatResult> {
        val results = mutableListOf<HeartbeatResult>()
        val firstResult = repository.upload(params.heartbeat)
        results.add(firstResult)

        return if (firstResult.hasMore) {
            // If there are more heartbeats, fetch the remaining results
            val remainingResults = repository.fetchRemaining()
            results.addAll(remainingResults)
            results
        } else {
            // If there are no more heartbeats, process the current one
            repository.processHeartbeat(params.heartbeat)
            results
        }
    }
}
