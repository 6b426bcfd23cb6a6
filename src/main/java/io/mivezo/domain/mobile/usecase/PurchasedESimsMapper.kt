package io.mivezo.domain.mobile.usecase

import app.core.PackageRepository
import io.mivezo.domain.mobile.model.ESim
import io.mivezo.domain.mobile.model.ESimPurchaseSummary

class PurchasedESimsMapper(private val eSimRepository: PackageRepository) {

    /**
     * Bundles are converted one at a time, and the output keeps the input order. If any conversion
     * fails, no list is returned.
     */
    suspend operator fun invoke(eSims: List<ESim>): List<ESimPurchaseSummary> =
        eSims.map { eSimRepository.toPurchaseSummary(it) }
}
