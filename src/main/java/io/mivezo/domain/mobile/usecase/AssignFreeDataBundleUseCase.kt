/*
 * Finds the first enabled, zero-priced data bundle for the device's country and passes it to the
 * bundle purchase use case, returning whether that purchase succeeded.
 */
package io.mivezo.domain.mobile.usecase

import app.core.DeviceRepository
import app.core.GetEnabledDataBundles
import app.core.Logger
import app.core.UiState
import app.core.throwError
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.mobile.model.DataBundle
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

class AssignFreeDataBundleUseCase(
    private val buyDataBundlesUseCase: BuyDataBundlesUseCase,
    private val bundleRepository: GetEnabledDataBundles,
    private val countryProvider: DeviceRepository,
): UseCase<Unit, Boolean>() {
    override suspend fun execute(params: Unit): Boolean {
        // A null country code aborts through throwError rather than returning false.
        val country = countryProvider.getCountryCode() ?: throwError(message = "Missing country code")

        // Suspends until a Success state arrives, skipping other states; if the flow completes
        // without one, first() throws NoSuchElementException.
        val bundles = bundleRepository(Unit)
            .filterIsInstance<UiState.Success<List<DataBundle>>>()
            .first()

        val assignedFreeBundle = bundles.data.firstOrNull {
            it.isEnabled && it.country == country && it.price == 0.0
        }

        if (assignedFreeBundle == null) {
            Logger.debug("No free bundle to assign")
            return false
        }

        // A failed purchase is logged and returned as false instead of being rethrown.
        return buyDataBundlesUseCase(assignedFreeBundle)
            .onSuccess { Logger.debug("Assigned free bundle") }
            .onFailure { Logger.debug("Error - Couldn't assign free bundle") }
            .isSuccess
    }
}
