/*
 * Reads the saved heartbeats straight from the data source; the Unit input carries nothing, and
 * the list comes back as the source returns it.
 */
package app.core

import io.mivezo.domain.core.usecase.UseCase

/** The heartbeats kept on the device because their upload failed, to show them on the scan map. */
class StoredHeartbeatsUseCase(private val repository: ScanForPointsDataSource) : UseCase<Unit, List<HeartbeatEntry>>() {
    override suspend fun execute(input: Unit): List<HeartbeatEntry> = repository.getStoredHeartbeats()
}
