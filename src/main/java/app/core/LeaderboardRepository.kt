/*
 * Use case with no input: execute hands straight off to the data source's upload of stored
 * scanning sessions and returns its result.
 */
package app.core

import io.mivezo.domain.core.usecase.UseCase

/** Uploads the scanning sessions stored on the device; true when there were any (ScanForPointsViewModel's stored-data check). */
class LeaderboardRepository(private val repository: ScanForPointsDataSource) : UseCase<Unit, Boolean>() {
    override suspend fun execute(input: Unit): Boolean = repository.uploadStoredScanningSessionData()
}
