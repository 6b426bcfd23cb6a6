/*
 * Builds DataBundlesViewModel from flow use cases that each emit fixed values once, plus a
 * purchase use case whose body the test supplies. The refused purchase throws an ApiException with
 * a bad-request type and an insufficient_user_balance code. The test then reads the states
 * onBuyButtonClicked emits, from Loading to a final action state.
 */
package io.mivezo.presentation.mobile

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.core.AndroidStringResolver
import app.core.BundleCredit
import app.core.UiState
import io.mivezo.core.exception.ApiException
import io.mivezo.core.exception.ApiException.HttpApiErrorType
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.kyc.model.KYCRequirement
import io.mivezo.domain.mobile.model.BundleCreditUnitType
import io.mivezo.domain.mobile.model.DataBundle
import io.mivezo.presentation.mobile.viewmodel.DataBundlesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Data bundles: a purchase the server refuses for a low balance (the bought one runs in DataBundlesJobTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBundlesViewModelTest {

    /**
     * This one bundle is both what the bundle list emits and what the purchase is asked for.
     */
    private val bundle = DataBundle("b1", "Daily 1 GB", "1 GB", 2.5, "USD", false, 1, true, 1_000_000_000, "TZ")

    /**
     * flowOf emits the given values in order and completes, and the Unit input is ignored.
     */
    private fun <T> flowUseCase(vararg values: T) = object : FlowUseCase<Unit, T>() {
        override fun createFlow(input: Unit): Flow<T> = flowOf(*values)
    }

    /**
     * Arguments follow the constructor order: resolver, credits, bundles, balance, KYC
     * requirements, purchase and saved state.
     */
    private fun viewModel(credits: List<BundleCredit>, buy: suspend (DataBundle) -> Unit) = DataBundlesViewModel(
        AndroidStringResolver(RuntimeEnvironment.getApplication()),
        flowUseCase(credits),
        flowUseCase(listOf(bundle)),
        flowUseCase(BalanceCurrency(10.0, "USD")),
        flowUseCase(emptyList<KYCRequirement>()),
        object : UseCase<DataBundle, Unit>() {
            override suspend fun execute(input: DataBundle) = buy(input)
        },
        SavedStateHandle(),
    )

    @Test
    fun refusedPurchaseForLowBalanceNamesThePrice() = runBlocking {
        val vm = viewModel(emptyList()) {
            // The exception's code list holds one entry, and the view model must surface that code
            // as errorCode.
            throw ApiException(HttpApiErrorType.BAD_REQUEST, "refused", listOf("insufficient_user_balance"), listOf("balance too low"))
        }

        // toList collects until the flow completes, so the purchase flow must end after its
        // failure state.
        val states = vm.onBuyButtonClicked(bundle).toList()

        assertEquals(UiState.Loading, states.first())
        val error = states.last() as UiState.ActionState
        assertEquals("insufficient_user_balance", error.errorCode)
        // The message doubles as the assertion's failure text, so a mismatch prints what was
        // shown.
        assertTrue(error.message, error.message.contains(bundle.formatPrice()))
    }
}
