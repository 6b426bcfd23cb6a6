package io.mivezo.domain.scan.usecase

import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.scan.model.ScanSession
import io.mivezo.domain.scan.repository.ScanRepository

class StoreAndUploadScanningSessionUseCase(
    private val repository: ScanRepository
) : UseCase<Params, Unit>() {

    data class Params(val scanData: ScanSession)

    /**
     * Only hands the session to repository.store; the caller gets Unit back once store returns.
     */
    override suspend fun execute(params: Params) {
        repository.store(params.scanData)
    }
}
