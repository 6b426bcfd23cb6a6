package io.mivezo.presentation.mobile.viewmodel

import app.core.AccountRepository
import app.core.BalanceRepository
import app.core.UiState as DataBundleKeys
import app.core.DataBundleRepository
import app.core.KycRepository
import app.core.Preferences
import app.core.SessionRepository
import app.core.StringResolver
import app.core.ViewBindings
import app.core.ViewModel
import app.core.formatDuration
import app.core.formatExpiryDate
import app.core.formatExpiryRemaining
import app.core.messageString
import io.mivezo.core.exception.ApiException
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.mobile.model.DataBundle
import io.mivezo.presentation.mobile.model.BundleUsageInfoModel
import io.mivezo.presentation.util.retryOnConnectivityException
import io.mivezo.presentation.wifi.repeatOnAvailable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock

class DataBundlesViewModel(
    private val stringResolver: StringResolver,
    private val dataBundleRepository: DataBundleRepository,
    private val accountRepository: AccountRepository,
    private val balanceRepository: BalanceRepository,
    private val kycRepository: KycRepository,
    private val buyDataBundlesUseCase: UseCase<DataBundle, Unit>,
    private val sessionRepository: SessionRepository,
    private val preferences: Preferences
) : ViewModel() {

    /**
     * Conflated, so repeated retry taps collapse into a single pending signal and trySend never
     * has to wait.
     */
    private val bundleCreditsChannel = Channel<Unit>(Channel.CONFLATED)
    private val creditBalanceChannel = Channel<Unit>(Channel.CONFLATED)
    private val fiatBalanceChannel = Channel<Unit>(Channel.CONFLATED)
    private val bundleRequestChannel = Channel<Unit>(Channel.CONFLATED)
    val isLoading = MutableStateFlow(false)
    private val dataBalance = MutableStateFlow<List<BundleUsageInfoModel>>(emptyList())

    /**
     * Loading is emitted before any session result so the caller can show progress at once.
     */
    fun checkKYCStatus(): Flow<DataBundleKeys<Unit>> = flow {
        emit(DataBundleKeys.Loading)
        emitAll(sessionRepository.observe(Unit))
    }

    val bundleCredits: Flow<DataBundleKeys<List<BundleUsageInfoModel>>> by lazy {
        repeatOnAvailable(accountRepository) {
            dataBundleRepository
                .observe(Unit)
                .map { value ->
                    when (value) {
                        is DataBundleKeys.Success -> {
                            // Set to true only when the success result holds at least one bundle.
                            isLoading.value = value.data.isNotEmpty()

                            value.data.map { dataBundle ->
                                val currentTime = Clock.System.now().toEpochMilliseconds()
                                val usedVolume = dataBundle.totalVolume - dataBundle.remainingVolume
                                val expiresIn = dataBundle.expiresAt - currentTime
                                // Percentage of the bundle's lifetime still left, with integer
                                // division after multiplying by 100. For example, startedAt 0,
                                // expiresAt 1000 and now 250 give expiresIn 750 and 100 * 750 /
                                // 1000 = 75. Before the start time it stays at 100.
                                val timePercentage = if (currentTime > dataBundle.startedAt) {
                                    (
                                        100 *
                                            expiresIn / (dataBundle.expiresAt - dataBundle.startedAt)
                                        ).toInt()
                                } else {
                                    100
                                }

                                BundleUsageInfoModel(
                                    name = dataBundle.name ?: stringResolver.getString(ViewBindings.unknownName),
                                    expiresAt = formatExpiryDate(dataBundle.expiresAt),
                                    remainingExpiry = formatExpiryRemaining(dataBundle.expiresAt),
                                    usedVolumeInBytes = usedVolume,
                                    totalVolumeInBytes = dataBundle.totalVolume,
                                    totalVolume = io.ktor.http.b.A(usedVolume),
                                    volumePercentage = (100 * usedVolume / dataBundle.totalVolume).toInt(),
                                    remainingDuration = formatDuration(
                                        expiresIn,
                                        stringResolver
                                    ),
                                    timePercentage = timePercentage
                                )
                            }.also {
                                // The cached list lets a later Loading state keep showing these
                                // values. It is also persisted under DATA_BALANCE_KEY.
                                dataBalance.value = it
                                preferences.put(it, "DATA_BALANCE_KEY")
                            }
                                .let {
                                    DataBundleKeys.Success(it)
                                }
                        }
                        is DataBundleKeys.OutcomeStateAction<*> -> value
                        DataBundleKeys.Loading -> {
                            // Keep showing the last known balance while loading
                            if (dataBalance.value.isNotEmpty()) DataBundleKeys.Success(dataBalance.value)
                            else DataBundleKeys.Loading
                        }
                    }
                }.retryOnConnectivityException(
                    ::bundleCreditsError
                )
        }
    }

    /**
     * Error state whose retry action signals bundleCreditsChannel.
     */
    private fun bundleCreditsError(
        throwable: Throwable
    ) = throwable.errorState<List<BundleUsageInfoModel>>(bundleCreditsChannel)

    /**
     * Only error results are rewritten, with retry wired to bundleRequestChannel. Every other
     * state passes through unchanged.
     */
    val bundleRequestState: Flow<DataBundleKeys<List<DataBundle>>> by lazy {
        kycRepository
            .observe(Unit)
            .map {
                when (it) {
                    is DataBundleKeys.OutcomeStateAction<*> -> it.throwable.errorState<List<DataBundle>>(
                        bundleRequestChannel
                    )
                    else -> it
                }
            }
    }

    /**
     * Reads the same repository as fiatBalance, but connectivity failures go through
     * retryOnConnectivityException here instead of being mapped.
     */
    val creditBalance: Flow<DataBundleKeys<BalanceCurrency>> by lazy {
        balanceRepository
            .observe(Unit)
            .retryOnConnectivityException(
                ::requestCreditBalance
            )
    }

    fun requestCreditBalance(
        throwable: Throwable
    ) = throwable.errorState<BalanceCurrency>(creditBalanceChannel)

    val fiatBalance: Flow<DataBundleKeys<BalanceCurrency>> by lazy {
        balanceRepository
            .observe(Unit)
            .map {
                when (it) {
                    is DataBundleKeys.OutcomeStateAction<*> -> it.throwable.errorState<BalanceCurrency>(
                        fiatBalanceChannel
                    )
                    else -> it
                }
            }
    }

    /**
     * The flow is cold, so each collection runs the purchase again. Loading always comes first,
     * followed by exactly one Success or error.
     */
    fun onBuyButtonClicked(dataBundle: DataBundle) =
        flow {
            emit<DataBundleKeys<Unit>>(DataBundleKeys.Loading)

            buyDataBundlesUseCase
                .execute(dataBundle)
                .fold(
                    onSuccess = {
                        emit<DataBundleKeys<Unit>>(DataBundleKeys.Success(it))
                    },
                    onFailure = { throwable ->
                        when {
                            throwable is ApiException && throwable.errorCodes.isNotEmpty() -> {
                                // Only the first error code chooses the message. Any later codes
                                // are ignored.
                                when (throwable.errorCodes.first()) {
                                    "insufficient_user_balance" -> {
                                        stringResolver
                                            .getFormattedString(
                                                ViewBindings.insufficientBalanceMessage,
                                                dataBundle.formatPrice()
                                            )
                                            .let {
                                                emit<DataBundleKeys<Unit>>(
                                                    DataBundleKeys.error(
                                                        errorMessage = it,
                                                        errorType = "insufficient_user_balance"
                                                    )
                                                )
                                            }
                                    }
                                    "invalid_bundle_to_purchase" -> {
                                        val currentTime = Clock.System.now().toEpochMilliseconds()

                                        // The first error message holds the quoted time at which the bundle can be bought
                                        throwable.errorMessages.first()
                                            .drop(1)
                                            .substringBefore('"')
                                            .toLong()
                                            .minus(currentTime)
                                            .let {
                                                formatDuration(it, stringResolver)
                                            }
                                            .let {
                                                stringResolver.getFormattedString(
                                                    ViewBindings.invalidBundleMessage,
                                                    it
                                                )
                                            }
                                            .let {
                                                emit<DataBundleKeys<Unit>>(
                                                    DataBundleKeys.error(
                                                        errorMessage = it,
                                                        errorType = "invalid_bundle_to_purchase"
                                                    )
                                                )
                                            }
                                    }
                                    else -> {
                                        // Codes without special handling fall back to the
                                        // exception's own resolved message.
                                        emit<DataBundleKeys<Unit>>(
                                            DataBundleKeys.error(
                                                errorMessage = throwable.messageString(stringResolver).text
                                            )
                                        )
                                    }
                                }
                            }
                            else -> emit<DataBundleKeys<Unit>>(
                                DataBundleKeys.error(
                                    errorMessage = throwable.messageString(stringResolver).text
                                )
                            )
                        }
                    }
                )
        }

    /**
     * The general message comes from the throwable and the details from the generic error string.
     * Retry only signals the given channel.
     */
    private fun <T> Throwable.errorState(
        retry: Channel<Unit>
    ) = DataBundleKeys.OutcomeStateAction<T>(
        generalErrorMessage = messageString(stringResolver).text,
        errorDetails = stringResolver.getString(ViewBindings.genericError),
        retry = { retry.trySend(Unit) }
    )
}
