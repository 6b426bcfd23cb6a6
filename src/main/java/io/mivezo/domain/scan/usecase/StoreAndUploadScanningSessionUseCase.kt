package io.mivezo.domain.scan.usecase

import io.mivezo.domain.core.usecase.UseCase
import app.core.ScanForPointsDataSource
import app.core.ScanSessionData

class StoreAndUploadScanningSessionUseCase(
    private val repository: ScanForPointsDataSource
) : UseCase<StoreAndUploadScanningSessionUseCase.Params, Unit>() {

    data class Params(val scanData: ScanSessionData)

    /**
     * Only hands the session to the repository, which stores it and uploads it in the background;
     * the caller gets Unit back at once.
     */
    override suspend fun execute(params: Params) {
        repository.storeAndUploadScanningSession(params.scanData)
    }
}
