/*
 * Covers two paths: PurchasedESim splitting its packages into a featured one and the rest, and
 * PurchasedESimsUseCase turning the repository's eSIM list into UiState values. The second test's
 * repository answers getUserESims with one fixed list and getESimStatus with an in-service copy
 * holding one active package. The use case's output therefore shows whether each eSIM went through
 * the status lookup.
 */
package io.mivezo.domain.mobile

import app.core.ESimPackage
import app.core.PackageRepository
import app.core.UiState
import io.mivezo.domain.mobile.model.ESim
import io.mivezo.domain.mobile.model.PurchasedESim
import io.mivezo.domain.mobile.model.PurchasedESimPackage
import io.mivezo.domain.mobile.model.PurchasedESimPackage.Status
import io.mivezo.domain.mobile.usecase.PurchasedESimsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The user's eSIMs as the eSIM screens get them: each with its status and its featured package. */
class PurchasedESimsTest {

    /**
     * Only id, status and the fifth argument, the created value, vary between packages; everything
     * else is identical, so those three alone decide where a package ends up.
     */
    private fun pkg(id: String, status: Status, created: Long) =
        PurchasedESimPackage(id, 7L, status, 1_000L, created, null, null, "Europe 5 GB", 5_000_000_000L, setOf("DE", "FR"), 30)

    @Test
    fun theActivePackageIsFeaturedAndTerminatedOnesAreLeftOut() {
        val terminated = pkg("t", Status.TERMINATED, 1)
        val queued = pkg("q", Status.NOT_ACTIVE, 2)
        val active = pkg("a", Status.ACTIVE, 3)
        val later = pkg("l", Status.NOT_ACTIVE, 4)

        // Packages are passed out of order, later first. Expecting queued (created 2) before later
        // (created 4) shows the remaining packages are ordered by created value, not by input
        // order or id.
        val eSim = PurchasedESim(ESim("8944", true, ESim.Status.IN_SERVICE), listOf(later, active, terminated, queued))

        assertEquals(active, eSim.featuredPackage)
        // The terminated package appears in neither place, and the featured one is not repeated
        // among the others.
        assertEquals(listOf(queued, later), eSim.otherPackages)
    }

    @Test
    fun eachOfTheUsersESimsComesWithItsStatusAfterLoading() = runBlocking {
        val sims = listOf(ESim("8944", true, ESim.Status.PRE_SERVICE))
        val repository = object : PackageRepository {
            override fun getUserESims(): Flow<List<ESim>> = flowOf(sims)
            override suspend fun getESimStatus(sim: ESim) =
                PurchasedESim(ESim(sim.simId, sim.isDataServiceEnabled, ESim.Status.IN_SERVICE), listOf(pkg("a", Status.ACTIVE, 1)))
            override fun clearCaches() = Unit
            override fun getAllAvailableESimsPackages(countryCode: String): Flow<List<ESimPackage>> = TODO()
            override fun getTopUpESimsPackages(eSimId: String, countryCode: String): Flow<List<ESimPackage>> = TODO()
            override suspend fun purchaseESimPackage(packageTypeId: Long, countryCode: String, currencyCode: String): ESim = TODO()
            override suspend fun getPurchasedESimActivationCode(simId: String): String = TODO()
            override suspend fun topUpESim(eSimId: String, packageTypeId: Long, countryCode: String, currencyCode: String): PurchasedESimPackage = TODO()
            override suspend fun sendQRCode(eSimId: String, email: String) = TODO()
        }

        // The mapper wraps any throwable in UiState.Error. take(2) stops collecting after Loading
        // and the first result, so the test does not depend on whether the flow ever completes.
        val states = PurchasedESimsUseCase(repository) { UiState.Error(it) }(Unit).take(2).toList()

        assertEquals(UiState.Loading, states[0])
        // single() also fails unless the one input eSIM yields exactly one purchased entry.
        val purchased = (states[1] as UiState.Success).data.single()
        // IN_SERVICE here, against PRE_SERVICE in the list from getUserESims, shows the entry came
        // through getESimStatus.
        assertEquals(ESim.Status.IN_SERVICE, purchased.eSim.status)
        assertEquals("a", purchased.featuredPackage.packageId)
    }
}
