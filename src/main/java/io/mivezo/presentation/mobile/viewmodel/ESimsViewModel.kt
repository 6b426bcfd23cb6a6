/*
 * Loads a user's eSim data and exposes it to the UI as flows: available packages to buy, purchased
 * eSims with usage figures, active eSims, and the email address used to send an installation QR
 * code. Available packages and purchased eSims are each built from a request channel through
 * repeatOnRetry, and the retry action of their error states sends Unit back into that channel.
 * Available packages are mapped once into availablePackagesState, which both the search-filtered
 * list and the country filters read. Purchased eSims start from the StateCache entry and are
 * written back there after each successful load. countryCode should be set before packages are
 * requested, because it is read when each request is built.
 */
package io.mivezo.presentation.mobile.viewmodel

import io.mivezo.core.extensions.repeatOnRetry
import io.mivezo.domain.mobile.model.ESim
import io.mivezo.domain.mobile.model.PurchasedESim
import io.mivezo.domain.mobile.model.PurchasedESimPackage
import io.mivezo.domain.mobile.usecase.PurchasedESimsUseCase
import io.mivezo.domain.mobile.usecase.SendESimInstallationQRCodeUseCase
import io.mivezo.presentation.mobile.model.ESimPackageModel.AvailableESimPackageModel
import io.mivezo.presentation.mobile.model.ESimPackageModel.PurchasedESimPackageModel
import io.mivezo.presentation.mobile.model.ESimPackageState
import io.mivezo.presentation.mobile.model.ESimPackageTechSpecModel
import io.mivezo.presentation.mobile.model.ESimPackageUsageInfoModel
import io.mivezo.presentation.mobile.model.PurchasedESimModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import app.core.LoadResult2 as EmailValidationState
import app.core.ESimPackage
import app.core.GetAvailableESimPackages
import app.core.GetESimActivationCodeUseCase
import app.core.GetESimsUseCase
import app.core.PurchasedESimComparator
import app.core.Country
import app.core.StateCache
import app.core.StringResolver
import io.mivezo.app.R.string as Strings
import app.core.ErrorMapper
import app.core.UiState
import app.core.ViewModelScopeHolder
import app.core.WhileUiSubscribed
import app.core.countryName
import app.core.currencyCodeForCountry
import app.core.currencySymbol
import app.core.formatDataSize
import app.core.formatDate
import app.core.formatPrice
import app.core.formatPricePerData
import app.core.formatRemainingTime
import app.core.formatTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Every dependency is supplied through the constructor, and all coroutines run in the scope
 * inherited from ViewModelScopeHolder.
 */
class ESimsViewModel(
    private val getPurchasedESimsUseCase: PurchasedESimsUseCase,
    private val getAvailablePackagesUseCase: GetAvailableESimPackages,
    private val getActivationCodeUseCase: GetESimActivationCodeUseCase,
    private val fetchESimsUseCase: GetESimsUseCase,
    private val sendQRCodeUseCase: SendESimInstallationQRCodeUseCase,
    private val stringProvider: StringResolver,
    private val storage: StateCache
) : ViewModelScopeHolder() {

    /**
     * Read each time the available-packages flow body runs, so a change only affects requests made
     * afterwards; null is passed through to the use case as it is.
     */
    var countryCode: String? = null

    /**
     * Starts from whatever the cache holds under PURCHASED_E_SIMS_KEY, cast to the model list, so
     * cached eSims can be shown before the first load; a null there leaves the state null until a
     * load succeeds.
     */
    val purchasedESimsState =
        MutableStateFlow(storage.values[PURCHASED_E_SIMS_KEY] as List<PurchasedESimModel>?)
    /**
     * Only fetchActiveESims writes here, and only with non-empty lists, so once it holds eSims it
     * never goes back to empty.
     */
    val activeESimsState = MutableStateFlow<List<ESim>>(emptyList())
    /**
     * Stays null until the UI sets a value, and emailState ignores null.
     */
    val email = MutableStateFlow<String?>(null)
    val emailRegex =
        "[a-zA-Z0-9\$+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+(\\.[a-zA-Z]{2,4})?".toRegex()
    /**
     * Null means no send has been attempted yet.
     */
    val sendQRCodeOutcomeState = MutableStateFlow<UiState<Unit>?>(null)

    /**
     * Initializers run in textual order, so this block has to stay below activeESimsState, which
     * the launched collector writes to.
     */
    init {
        fetchActiveESims()
    }

    /**
     * Null until a load succeeds, and also after a successful load that returns no packages, so it
     * never holds an empty list; availableFilters relies on this because reduce throws on an empty
     * list.
     */
    val availablePackagesState =
        MutableStateFlow<List<AvailableESimPackageModel>?>(null)
    val searchQuery = MutableStateFlow("")

    /** Filters the available packages by the countries whose names contain [query]. */
    fun updateCountryFilter(query: String) {
        searchQuery.value = query
    }
    /**
     * Created with rendezvous capacity, so trySend from a retry action delivers only while a
     * receiver is suspended on the channel and otherwise drops the signal.
     */
    val availablePackagesRequests = Channel<Unit>()

    val availableESimPackagesOutcomeState: Flow<UiState<Unit>> =
        availablePackagesRequests.repeatOnRetry {
            flow {
                // Only show loading when there are no packages on screen yet
                if (availablePackagesState.value == null) {
                    // Once packages are on screen, a reload leaves them visible instead of
                    // switching back to a loading state.
                    emit(UiState.loading())
                }
                // countryCode is read here, each time the flow body runs.
                val ju =
                    getAvailablePackagesUseCase(GetAvailableESimPackages.Params(countryCode))
                emitAll(ju.map { state ->
                    when (state) {
                        is UiState.Error -> UiState.error(
                            ErrorMapper.map(state.throwable, stringProvider).message,
                            actionText = stringProvider.getString(Strings.retry),
                            retry = { availablePackagesRequests.trySend(Unit) }
                        )

                        is UiState.Success -> {
                            // Success data goes into availablePackagesState, and the outcome flow
                            // itself only carries Unit; each package gets the currency symbol of
                            // its own country.
                            availablePackagesState.value =
                                state.data.takeIf { it.isNotEmpty() }?.map { eSimPackage: ESimPackage ->
                                    val currency = currencySymbol(currencyCodeForCountry(eSimPackage.countryCode))
                                    // The first model field is always null for packages that are
                                    // available to buy.
                                    AvailableESimPackageModel(
                                        null,
                                        "${formatPrice(eSimPackage.price)} $currency",
                                        formatPricePerData(eSimPackage.price, eSimPackage.data),
                                        eSimPackage.techSpec?.let {
                                            ESimPackageTechSpecModel(
                                                it.speed,
                                                it.tethering,
                                                it.planType,
                                                it.smsAllowance,
                                                it.voiceAllowance,
                                                it.activationType,
                                                it.deliveryTime,
                                                it.kycRequired
                                            )
                                        },
                                        eSimPackage.name,
                                        eSimPackage.data,
                                        eSimPackage.countries,
                                        eSimPackage.packageTypeId,
                                        stringProvider.getString(
                                            Strings.days_count,
                                            eSimPackage.validityDays
                                        )
                                    )
                                }
                            // Emitted after the state is written, so collectors of the outcome see
                            // success only once the list is in place.
                            UiState.successOf(Unit)
                        }

                        is UiState.ActionState -> state
                        else -> UiState.loading()
                    }
                })
            }
        }

    /**
     * flatMapLatest drops the previous query's filtering as soon as a new query arrives, and
     * filterNotNull holds back emissions until packages are loaded.
     */
    val availableESimPackages: Flow<List<AvailableESimPackageModel>> =
        searchQuery.flatMapLatest { query ->
            availablePackagesState.map {
                // A package is kept when any of its country names contains the query, ignoring
                // case; an empty query keeps every package that lists at least one country, while
                // one with no countries never matches.
                it?.filter { packageModel ->
                    packageModel.countries.any { country ->
                        countryName(country).contains(
                            query,
                            ignoreCase = true
                        )
                    }
                }
            }.filterNotNull()
        }

    // Every country covered by at least one available package
    val availableFilters: StateFlow<List<Country>> =
        availablePackagesState
            .filterNotNull()
            .map { availablePackages ->
                availablePackages
                    .map { availablePackage -> availablePackage.countries }
                    .reduce { countries, other -> countries + other }
                    .distinct()
                    .map { country -> Country(country, countryName(country)) }
            }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Same rendezvous behaviour as availablePackagesRequests.
     */
    val purchasedESimsRequests = Channel<Unit>()

    /**
     * WhileUiSubscribed controls when the upstream runs, and collectors see loading until the
     * first mapped state arrives.
     */
    val purchasedESims: StateFlow<UiState<List<PurchasedESimModel>>> =
        purchasedESimsRequests
            .repeatOnRetry {
                getPurchasedESimsUseCase(Unit).map { state ->
                    when (state) {
                        is UiState.Error -> UiState.error(
                            ErrorMapper.map(state.throwable, stringProvider).message,
                            actionText = stringProvider.getString(Strings.retry),
                            retry = { purchasedESimsRequests.trySend(Unit) }
                        )

                        // Show the cached eSims while they are being refreshed
                        UiState.Loading -> purchasedESimsState.value?.let { UiState.success(it) }
                            ?: UiState.Loading

                        is UiState.Success -> {
                            // The featured package of each eSim is modelled as the active one and
                            // every other package as inactive, which decides IN_USE versus PENDING
                            // in toPurchasedESimPackageModel.
                            val purchased = state.data.map { purchasedESim: PurchasedESim ->
                                val eSim = purchasedESim.eSim
                                // The second argument is true only for eSims whose status is
                                // IN_SERVICE.
                                PurchasedESimModel(
                                    eSim.simId,
                                    eSim.status == ESim.Status.IN_SERVICE,
                                    toPurchasedESimPackageModel(purchasedESim.featuredPackage, true),
                                    ArrayList(purchasedESim.otherPackages.map { pesp ->
                                        toPurchasedESimPackageModel(pesp, false)
                                    })
                                )
                            }.sortedWith(PurchasedESimComparator<PurchasedESimModel>())
                            // Updating the in-memory state lets the next Loading emission show
                            // these eSims.
                            purchasedESimsState.value = purchased
                            // Written under the same key that purchasedESimsState reads at
                            // construction, so a new instance starts with this list.
                            storage.put(purchased, PURCHASED_E_SIMS_KEY)
                            UiState.success(purchased)
                        }

                        is UiState.ActionState -> state
                        else -> UiState.Loading
                    }
                }
            }
            .stateIn(scope, WhileUiSubscribed, UiState.loading())

    /**
     * A getter, so each access builds a new flow; flatMapLatest cancels a pending delay when a
     * newer email arrives, so typing "a" then "ab" within 500 ms validates only "ab".
     */
    val emailState: Flow<EmailValidationState>
        get() = email.filterNotNull().flatMapLatest {
            flow {
                // Debounce typing before validating
                delay(500L)
                // A blank string or a failed full-string regex match emits the invalid_email
                // message.
                if (it.isBlank() || !emailRegex.matches(it)) {
                    emit(EmailValidationState.Failure(stringProvider.getString(Strings.invalid_email)))
                } else {
                    // A valid address emits Pending.
                    emit(EmailValidationState.Pending)
                }
            }
        }

    /**
     * onStart triggers a new fetch each time this flow is collected, and distinctUntilChanged
     * keeps repeated values from reaching the UI.
     */
    fun hasAnyESim(): Flow<Boolean> = activeESimsState
        .map { it.isNotEmpty() }
        .onStart {
            fetchActiveESims()
        }
        .distinctUntilChanged()

    /**
     * Each call launches another collector into scope, so repeated calls can leave several
     * running; only Success states with a non-empty list update activeESimsState.
     */
    fun fetchActiveESims() {
        fetchESimsUseCase(Unit)
            .filterIsInstance<UiState.Success<List<ESim>>>()
            .map { it.data.takeIf { activeESims -> activeESims.isNotEmpty() } }
            .onEach { activeESims ->
                if (activeESims != null) activeESimsState.value = activeESims
            }.launchIn(scope)
    }

    /**
     * Cold flow: the use case runs once for each collection, emitting loading first and then
     * either the code or the raw error.
     */
    fun getActivationCode(eSimId: String): Flow<UiState<String>> = flow {
        emit(UiState.loading())
        getActivationCodeUseCase(eSimId)
            .onSuccess { eSimActivationCode ->
                emit(UiState.success(eSimActivationCode))
            }.onFailure { error ->
                emit(UiState.Error(error))
            }
    }

    /**
     * Builds the display model, for example 250 of 1000 data left gives 25 percent, and 15 of 30
     * validity days left gives 1,296,000 of 2,592,000 seconds, which is 50 percent.
     */
    fun toPurchasedESimPackageModel(
        pesp: PurchasedESimPackage, isActive: Boolean
    ): PurchasedESimPackageModel {
        // ACTIVE depends on the caller. The active package is IN_USE, and a queued one is
        // PENDING. A status the repository does not know counts as TERMINATED.
        val packageStatus = when (pesp.packageStatus) {
            PurchasedESimPackage.Status.ACTIVE -> {
                if (isActive) ESimPackageState.IN_USE else ESimPackageState.PENDING
            }

            PurchasedESimPackage.Status.NOT_ACTIVE -> ESimPackageState.NOT_ACTIVE
            PurchasedESimPackage.Status.TERMINATED -> ESimPackageState.TERMINATED
            PurchasedESimPackage.Status.UNKNOWN -> ESimPackageState.TERMINATED
        }

        // Label for the package's full validity period, not for the time remaining.
        val durationForPackageToExpireInDays =
            stringProvider.getString(Strings.days_count, pesp.validityDays)
        // expiryDate is subtracted from this value, so it must be in epoch seconds; an expiry in
        // the past makes the remaining time and its percentage negative.
        val now = Clock.System.now().epochSeconds
        val remainingData = pesp.dataRemaining
        // Multiplied by 100 before dividing by pesp.data, so the ratio comes out as a percentage.
        val amountOfReturningDataToShow = 100 * remainingData
        // Full validity in seconds, for example 30 days is 2,592,000; it is the denominator of the
        // time percentage.
        val expirySeconds =
            pesp.validityDays.toDuration(DurationUnit.DAYS).toLong(DurationUnit.SECONDS)
        // Without an expiry date the package has its full validity left
        val expiresIn = pesp.expiryDate?.let { it - now } ?: expirySeconds
        // Date and time stay null when the package has no expiry date.
        val expirationDate = pesp.expiryDate?.let { formatDate(it) }
        val expirationTime = pesp.expiryDate?.let { formatTime(it) }
        // Also scaled by 100 first; without an expiry date it equals 100 * expirySeconds, which
        // gives 100 percent.
        val percentUsageLeft = 100 * expiresIn
        val model = ESimPackageUsageInfoModel(
            expirationDate,
            expirationTime,
            remainingData,
            formatDataSize(remainingData),
            (amountOfReturningDataToShow / pesp.data).toInt(),
            formatRemainingTime(expiresIn, stringProvider),
            (percentUsageLeft / expirySeconds).toInt()
        )

        return PurchasedESimPackageModel(
            model,
            packageStatus,
            pesp.name,
            pesp.data,
            pesp.countries,
            pesp.packageTypeId,
            durationForPackageToExpireInDays
        )
    }

    /**
     * Reads email when the coroutine runs, so the address must be set before calling; the outcome
     * only shows in sendQRCodeOutcomeState.
     */
    fun sendQRCodeToEmail(eSimId: String) {
        scope.launch {
            // Set before the request, so the UI shows progress until success or failure replaces
            // it.
            sendQRCodeOutcomeState.value = UiState.loading()

            sendQRCodeUseCase(
                SendESimInstallationQRCodeUseCase.Params(eSimId, email.value.toString())
            ).onSuccess {
                sendQRCodeOutcomeState.value = UiState.successOf(Unit)
            }.onFailure { error ->
                sendQRCodeOutcomeState.value =
                    UiState.error(ErrorMapper.map(error, stringProvider).message)
            }
        }
    }

    /**
     * The one key used both for the initial cache read and for the write after each successful
     * load.
     */
    private companion object {
        const val PURCHASED_E_SIMS_KEY = "PURCHASED_E_SIMS_KEY"
    }
}
