/*
 * Converts eSims to purchased eSims by asking the repository for each one's status, one call at a
 * time and in input order, so the output has the same length as the input.
 */
package io.mivezo.domain.mobile.usecase

import app.core.PackageRepository
import io.mivezo.domain.mobile.model.ESim
import io.mivezo.domain.mobile.model.PurchasedESim

class PurchasedESimsMapper(private val eSimRepository: PackageRepository) : suspend (List<ESim>) -> List<PurchasedESim> {

    override suspend operator fun invoke(eSims: List<ESim>): List<PurchasedESim> =
        eSims.map { eSimRepository.getESimStatus(it) }
}
