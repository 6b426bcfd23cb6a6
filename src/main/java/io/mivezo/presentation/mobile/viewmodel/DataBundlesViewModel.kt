/*
 * Builds the screen state for mobile data bundles: the user's active bundle credits, the bundles
 * on offer, the balance and KYC requirements, and the purchase of a bundle. Each read is a lazily
 * built flow wrapped in repeatOnRetry on its own conflated channel, and every error state it emits
 * carries a retry action that sends to that same channel. Bundle credits become display models
 * whose last list is cached in memory and in the SavedStateHandle. A purchase is a separate flow
 * that turns known API error codes into specific messages.
 */
package io.mivezo.presentation.mobile.viewmodel
import app.core.KycRepository
import app.core.DataBundleRepository

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.BundleCredit
import app.core.ErrorMapper
import app.core.StringResolver
import app.core.ViewBindings
import app.core.UiState as DataBundleKeys
import io.mivezo.app.R
import io.mivezo.core.exception.ApiException
import io.mivezo.core.extensions.repeatOnRetry
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.kyc.model.KYCRequirement
import io.mivezo.domain.mobile.model.DataBundle
import io.mivezo.presentation.mobile.model.BundleUsageInfoModel
import io.mivezo.presentation.mobile.model.formatDataVolume
import io.mivezo.presentation.util.retryOnConnectivityException
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.coroutines.flow.emitAll

class DataBundlesViewModel(
    private val stringResolver: StringResolver,
    private val getBundleCredits: FlowUseCase<Unit, List<BundleCredit>>,
    private val getDataBundles: FlowUseCase<Unit, List<DataBundle>>,
    private val getBalance: FlowUseCase<Unit, BalanceCurrency>,
    private val getKycRequirements: FlowUseCase<Unit, List<KYCRequirement>>,
    private val buyDataBundlesUseCase: UseCase<DataBundle, Unit>,
    private val preferences: SavedStateHandle,
) : ViewModel() {

    /**
     * One retry signal channel per flow; CONFLATED merges several retry sends that arrive before
     * one is received into a single pending signal.
     */
    private val bundleCreditsChannel = Channel<Unit>(Channel.CONFLATED)
    private val creditBalanceChannel = Channel<Unit>(Channel.CONFLATED)
    private val fiatBalanceChannel = Channel<Unit>(Channel.CONFLATED)
    private val bundleRequestChannel = Channel<Unit>(Channel.CONFLATED)

    /** True while the user has at least one active bundle. */
    val isLoading = MutableStateFlow(false)

    /** Seeded once from the value stored under DATA_BALANCE_KEY. */
    private val dataBalance =
        MutableStateFlow(preferences.get<List<BundleUsageInfoModel>>("DATA_BALANCE_KEY") ?: emptyList())

    /** The KYC requirements of the user's country; incomplete ones stop a purchase. */
    fun checkKycStatus(): Flow<DataBundleKeys<List<KYCRequirement>>> = getKycRequirements(Unit)

    @Suppress("UNCHECKED_CAST")
    val bundleCredits: Flow<DataBundleKeys<List<BundleUsageInfoModel>>> by lazy {
        // Built once on first access because of the lazy delegate, so every collector shares the
        // same retry channel wiring.
        bundleCreditsChannel.repeatOnRetry {
            getBundleCredits(Unit)
                .map { value ->
                    when (value) {
                        is DataBundleKeys.Success -> {
                            // Set from each successful emission, so an empty credit list turns it
                            // false again.
                            isLoading.value = value.data.isNotEmpty()

                            value.data.map { credit -> credit.toUsageInfo() }.also {
                                // The cached list lets a later Loading state keep showing these
                                // values. It is also kept under DATA_BALANCE_KEY.
                                dataBalance.value = it
                                // Written under the same key that dataBalance reads when it is
                                // first created.
                                preferences["DATA_BALANCE_KEY"] = it
                            }.let {
                                DataBundleKeys.Success(it)
                            }
                        }
                        is DataBundleKeys.Error -> value.throwable.errorState(bundleCreditsChannel)
                        // A Loading emission becomes Success with the cached list when one exists,
                        // so a retry or refresh does not blank out bundles already shown.
                        DataBundleKeys.Loading -> {
                            // Keep showing the last known balance while loading
                            if (dataBalance.value.isNotEmpty()) DataBundleKeys.Success(dataBalance.value)
                            else DataBundleKeys.Loading
                        }
                        else -> value
                    }
                }.retryOnConnectivityException(
                    ::bundleCreditsError
                ) as Flow<DataBundleKeys<List<BundleUsageInfoModel>>>
        }
    }

    /**
     * Times are epoch seconds. Percentage of the bundle's lifetime still left, with integer
     * division after multiplying by 100. For example, start 0, expiry 1000 and now 250 give 750
     * left and 100 * 750 / 1000 = 75. Before the start time it stays at 100.
     */
    private fun BundleCredit.toUsageInfo(): BundleUsageInfoModel {
        // Works in whole epoch seconds, the same unit as availableOn and expiryAt.
        val currentTime = Clock.System.now().epochSeconds
        val expiresIn = expiryAt - currentTime
        // The expiryAt > availableOn check keeps the divisor above zero when a bundle's start and
        // expiry times are equal.
        val timePercentage = if (currentTime > availableOn && expiryAt > availableOn) {
            (100 * expiresIn / (expiryAt - availableOn)).toInt()
        } else {
            100
        }
        // Clamped so overuse shows zero data left rather than a negative amount.
        val remaining = (unitsAllowed - unitsUsed).coerceAtLeast(0)
        return BundleUsageInfoModel(
            name = bundleName ?: stringResolver.getString(R.string.unknown_bundle_name),
            validFrom = formatDate(availableOn),
            validTo = formatDate(expiryAt),
            dataLabel = stringResolver.getString(R.string.data_left, formatDataVolume(remaining)),
            dataProgress = if (unitsAllowed > 0) (100 * unitsUsed / unitsAllowed).toInt() else 0,
            dataAmount = unitsAllowed,
            timeLabel = formatDuration(expiresIn),
            timeProgress = timePercentage,
        )
    }

    /**
     * Epoch seconds are multiplied by 1000 because Date takes milliseconds; the text follows the
     * default locale and time zone.
     */
    private fun formatDate(epochSeconds: Long): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(epochSeconds * 1000))

    /** Whole days and hours left, e.g. 90_000 s gives "1 d 1 h"; a past time gives "0 d 0 h". */
    private fun formatDuration(seconds: Long): String {
        val left = seconds.coerceAtLeast(0)
        // The days and hours are passed as the two format arguments of R.string.time_left.
        return stringResolver.getString(R.string.time_left, left / 86_400, left % 86_400 / 3_600)
    }

    /**
     * Passed as a function reference to retryOnConnectivityException, so its error state retries
     * through bundleCreditsChannel.
     */
    private fun bundleCreditsError(
        throwable: Throwable
    ) = throwable.errorState(bundleCreditsChannel)

    val bundleRequestState: Flow<DataBundleKeys<List<DataBundle>>> by lazy {
        bundleRequestChannel.repeatOnRetry {
            // Errors are mapped to a retryable state on bundleRequestChannel, and all other states
            // pass through unchanged.
            getDataBundles(Unit)
                .map {
                    when (it) {
                        is DataBundleKeys.Error -> it.throwable.errorState(bundleRequestChannel)
                        else -> it
                    }
                }
        }
    }

    /**
     * Reads the same balance as fiatBalance, but connectivity failures go through
     * retryOnConnectivityException here instead of being mapped.
     */
    @Suppress("UNCHECKED_CAST")
    val creditBalance: Flow<DataBundleKeys<BalanceCurrency>> by lazy {
        creditBalanceChannel.repeatOnRetry {
            getBalance(Unit)
                .retryOnConnectivityException(
                    ::requestCreditBalance
                ) as Flow<DataBundleKeys<BalanceCurrency>>
        }
    }

    /**
     * Public, and used as the connectivity error handler of creditBalance, where its state retries
     * through creditBalanceChannel.
     */
    fun requestCreditBalance(
        throwable: Throwable
    ) = throwable.errorState(creditBalanceChannel)

    val fiatBalance: Flow<DataBundleKeys<BalanceCurrency>> by lazy {
        fiatBalanceChannel.repeatOnRetry {
            // Makes the same getBalance call as creditBalance, but every Error is mapped directly
            // to a retryable state on fiatBalanceChannel.
            getBalance(Unit)
                .map {
                    when (it) {
                        is DataBundleKeys.Error -> it.throwable.errorState(fiatBalanceChannel)
                        else -> it
                    }
                }
        }
    }

    /**
     * A cold flow, so the purchase runs again each time the returned flow is collected, emitting
     * Loading first.
     */
    fun onBuyButtonClicked(dataBundle: DataBundle): Flow<DataBundleKeys<Unit>> =
        flow {
            emit(DataBundleKeys.Loading)

            buyDataBundlesUseCase(dataBundle)
                .onSuccess {
                    emit(DataBundleKeys.Success(it))
                }
                .onFailure { throwable ->
                    val code = (throwable as? ApiException)?.errorCodes?.firstOrNull()
                    val message = when (code) {
                        "insufficient_user_balance" -> stringResolver.getString(
                            R.string.insufficient_balance_message,
                            dataBundle.formatPrice()
                        )
                        "invalid_bundle_to_purchase" -> {
                            val currentTime = Clock.System.now().epochSeconds
                            // The first error message holds the quoted time (epoch seconds) at
                            // which the bundle can be bought
                            val availableAt = (throwable as ApiException).errorMessages.first()
                                .drop(1)
                                .substringBefore('"')
                                .toLong()
                            stringResolver.getString(
                                R.string.invalid_bundle_message,
                                formatDuration(availableAt - currentTime)
                            )
                        }
                        else -> ErrorMapper.map(throwable, stringResolver).message
                    }
                    // Unlike errorState, this carries the error code and has no retry action, so
                    // the UI must start a new purchase to try again.
                    emit(DataBundleKeys.error(message = message, errorCode = code))
                }
        }

    /**
     * trySend does not suspend, so the retry lambda can be called from plain UI code; it produces
     * a state of type Nothing that fits any flow's state type.
     */
    private fun Throwable.errorState(
        retry: Channel<Unit>
    ): DataBundleKeys<Nothing> = DataBundleKeys.error(
        message = ErrorMapper.map(this, stringResolver).message,
        title = stringResolver.getString(R.string.error_generic),
        actionText = stringResolver.getString(R.string.retry),
        retry = { retry.trySend(Unit) }
    )
}
