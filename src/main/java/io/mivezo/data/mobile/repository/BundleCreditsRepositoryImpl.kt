/*
 * Fetches a subscriber's bundle credits from the remote service. It keeps only the credits whose
 * string fields all parse and that still have units left, converting each one's numbers and unit
 * enum.
 */
package io.mivezo.data.mobile.repository

import app.core.BundleCredit
import app.core.BundleCreditsRepository
import app.core.BundleCreditsService
import app.core.BundleCreditsRequest
import io.mivezo.domain.mobile.model.BundleCreditUnitType

class BundleCreditsRepositoryImpl(private val remoteSource: BundleCreditsService) :BundleCreditsRepository{
    override suspend fun getBundleCredits(phoneNumber: String, countryCode: String): List<BundleCredit> {
        val response = remoteSource.getBundleCredits(BundleCreditsRequest(phoneNumber, countryCode))
        // An entry is dropped whenever a return@mapNotNull null fires, so one malformed field
        // removes only that entry.
        return response.credits.mapNotNull { c ->
            val unitsUsed = c.unitsUsed.toLongOrNull() ?: return@mapNotNull null
            val unitsAllowed = c.unitsAllowed.toLongOrNull() ?: return@mapNotNull null

            // Exhausted credits are skipped: 500 used of 500 allowed is dropped, while 499 of 500
            // is kept.
            if (unitsUsed >= unitsAllowed) return@mapNotNull null

            BundleCredit(
                availableOn = c.availableOn.toLongOrNull() ?: return@mapNotNull null,
                countryCode = c.countryCode,
                createdAt = c.createdAt.toLongOrNull() ?: return@mapNotNull null,
                expiryAt = c.expiryAt.toLongOrNull() ?: return@mapNotNull null,
                unit = BundleCreditUnitType.values().find { it.name.equals(c.unit, true) } ?: return@mapNotNull null,
                unitsAllowed = unitsAllowed,
                unitsUsed = unitsUsed,
                receiptNumber = c.receiptNumber,
            )
        }
    }
}
