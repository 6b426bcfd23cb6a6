/*
 * Use case that stores a chosen data bundle through the repository; execute returns nothing once
 * the save finishes.
 */
package io.mivezo.domain.mobile.usecase

import app.core.DataBundleRepository
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.mobile.model.DataBundle

class BuyDataBundlesUseCase(
    val repository: DataBundleRepository
) : UseCase<DataBundle, Unit>(null) {

    override suspend fun execute(params: DataBundle) {
        repository.saveBundle(params)
    }
}
