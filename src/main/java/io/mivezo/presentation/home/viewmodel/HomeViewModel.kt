/*
 * Backs the home screen: it restores the card order from HomeSettings and saves edits back, keeps
 * homeState current, reports the connection type, and toggles drag-and-drop customising. homeState
 * is built by customizationStateMapper from the account type, an email flag and a KYC flag. It has
 * three writers: the feature collection started in init, and the cold flows returned by
 * observeEmailStatus and observeKycStatus, which change it only while something collects them.
 * Each writer rebuilds the whole state, re-reads the account type and copies over the flag it does
 * not own, so one writer never clears another's flag.
 */
package io.mivezo.presentation.home.viewmodel

import app.core.StringResolver
import app.core.ViewModelScopeHolder
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.email.usecase.GetEmailStatusUseCase
import io.mivezo.domain.kyc.model.KYCFulfilmentStatus
import io.mivezo.presentation.home.model.CustomizationState
import io.mivezo.presentation.wifi.ConnectivityState
import io.mivezo.presentation.wifi.model.ConnectionType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import app.core.AccountRepository3
import app.core.ConnectionInfoUseCase
import app.core.CustomizationStateMapper
import app.core.ErrorMapper
import app.core.NetworkConnectionResult
import app.core.WifiStateSource
import app.core.DeviceRepository
import app.core.ProfileRepository
import app.core.FeatureListener
import app.core.CryptoItemBase
import app.core.HomeConfiguration
import app.core.HomeSettings
import io.mivezo.domain.kyc.usecase.GetKYCRequirementsFlowUseCase
import io.mivezo.domain.network.model.NetworkType
import app.core.UiState

/**
 * errorMapper is the StringResolver handed to ErrorMapper.map when a failure becomes a message.
 * Wherever the account type is read and comes back null, CUSTODY_SERVICE is used instead.
 */
class HomeViewModel(
    private val errorMapper: StringResolver,
    private val connectionInfoUseCase: ConnectionInfoUseCase,
    private val connectionStatusSource: WifiStateSource,
    private val customizationStateMapper: CustomizationStateMapper,
    val featureRepository: FeatureListener,
    private val accountTypeProvider: AccountRepository3,
    private val emailStatusUseCase: GetEmailStatusUseCase,
    val profileRepository: ProfileRepository,
    private val emailStorage: DeviceRepository,
    private val kycStatusUseCase: GetKYCRequirementsFlowUseCase,
    private val homeSettings: HomeSettings,
) : ViewModelScopeHolder() {

    /**
     * The home cards in their saved order. Cards with no saved position (-1) follow the saved ones
     * in the default order: credit, crypto, data, eSIM, scan, shop.
     */
    val items = MutableStateFlow(
        HomeConfiguration.create(
            listOf(
                homeSettings.getCreditItemPosition() to CryptoItemBase.CreditItem(false),
                homeSettings.getCryptoItemPosition() to CryptoItemBase.CryptoItem(false),
                homeSettings.getDataItemPosition() to CryptoItemBase.DataItem(false),
                homeSettings.getESimItemPosition() to CryptoItemBase.ESimItem(false),
                homeSettings.getScanItemPosition() to CryptoItemBase.ScanItem(false),
                homeSettings.getShopItemPosition() to CryptoItemBase.ShopItem(false),
            ).sortedBy { (position, _) -> if (position < 0) Int.MAX_VALUE else position }.map { it.second }
        )
    )

    /** Saves the order edited on the home screen and shows it. */
    fun updateHomeConfiguration(configuration: HomeConfiguration) {
        // A card's index in allItems becomes its saved position, so the next launch sorts it back
        // to the same place. For example, [Shop, Credit, …] saves Shop as 0 and Credit as 1. A
        // card type missing from allItems keeps whatever position it had before.
        configuration.allItems.forEachIndexed { position, item ->
            when (item) {
                is CryptoItemBase.CreditItem -> homeSettings.setCreditItemPosition(position)
                is CryptoItemBase.CryptoItem -> homeSettings.setCryptoItemPosition(position)
                is CryptoItemBase.DataItem -> homeSettings.setDataItemPosition(position)
                is CryptoItemBase.ESimItem -> homeSettings.setESimItemPosition(position)
                is CryptoItemBase.ScanItem -> homeSettings.setScanItemPosition(position)
                is CryptoItemBase.ShopItem -> homeSettings.setShopItemPosition(position)
            }
        }
        // The new order is published only after every position is written, so the screen shows the
        // same order that a restart will restore.
        items.value = configuration
    }

    @JvmField val customizationState = MutableStateFlow(CustomizationState.START_CUSTOMISE)
    /**
     * hasKyc starts false and becomes true only when a successful KYC result arrives through
     * observeKycStatus.
     */
    val homeState = MutableStateFlow(
        customizationStateMapper.map(
            accountType = accountTypeProvider.getAccountType() ?: AccountType.CUSTODY_SERVICE,
            // A missing email counts as present; only a blank one counts as absent
            hasEmail = emailStorage.getUserEmail()?.isNotBlank() ?: true,
            hasKyc = false
        )
    )

    /**
     * Property initializers and init blocks run in declaration order, so homeState and the mapper
     * already exist when this collection starts in scope.
     */
    init {
        featureRepository.features
            .onEach { account ->
                homeState.update {
                    // Each feature emission re-reads the account type and keeps both flags from
                    // the current state.
                    customizationStateMapper.map(
                        accountType = accountTypeProvider.getAccountType()
                            ?: AccountType.CUSTODY_SERVICE,
                        hasEmail = it.hasEmail,
                        hasKyc = it.hasKyc
                    )
                }
            }.launchIn(scope)
    }

    // Waits a second after each connectivity change and starts out as disconnected
    fun observeConnectionType() = connectionStatusSource.states()
        .onEach { delay(1_000L) }
        .onStart { emit(ConnectivityState.Disconnected) }
        .flatMapLatest {
            // Each connectivity state starts a fresh lookup. Because of flatMapLatest, a newer
            // state cancels a lookup that is still running.
            flow {
                // Loading is emitted before the lookup, so the screen can show progress on every
                // change, including the initial Disconnected.
                emit(UiState.Loading)
                // A thrown or failed call ends up in onFailure and becomes an error state carrying
                // a message. A call that returns normally always produces a Success state.
                connectionInfoUseCase(Unit).fold(
                    onSuccess = { connectionInfo ->
                        val status = when (connectionInfo) {
                            is NetworkConnectionResult.Success -> when (connectionInfo.networkType) {
                                // Only three network types get a connection type of their own;
                                // every other one becomes OTHER.
                                NetworkType.PORTAL ->
                                    ConnectionType.PUBLIC_WM

                                NetworkType.PREMIUM ->
                                    ConnectionType.PREMIUM_WM

                                NetworkType.LIMITED ->
                                    ConnectionType.DATA_BALANCE_LIMITED_PREMIUM_WM

                                else -> ConnectionType.OTHER
                            }
                            // A lookup that completes but finds no network gives NONE inside a
                            // Success, not an error state.
                            NetworkConnectionResult.Failure -> ConnectionType.NONE
                        }
                        emit(UiState.Success(status))
                    },
                    onFailure = { e ->
                        emit(UiState.error(ErrorMapper.map(e, errorMapper).message))
                    }
                )
            }
        }

    /**
     * The returned flow passes every value through unchanged; homeState changes only while the
     * caller collects it.
     */
    fun observeEmailStatus() = emailStatusUseCase(Unit)
        .onEach {
            // Loading and error values leave homeState as it is.
            if (it is UiState.Success) {
                // Here hasEmail means a non-blank verifiedAt, so an email that is stored but
                // unverified (verifiedAt null or "") counts as absent. This differs from the
                // initial check, which looks at the stored email.
                homeState.update { state ->
                    customizationStateMapper.map(
                        accountType = accountTypeProvider.getAccountType()
                            ?: AccountType.CUSTODY_SERVICE,
                        hasEmail = !it.data?.verifiedAt.isNullOrBlank(),
                        hasKyc = state.hasKyc
                    )
                }
            }
        }

    /**
     * The returned flow changes homeState only while it is being collected.
     */
    fun observeKycStatus() = kycStatusUseCase(Unit)
        .onEach {
            if (it is UiState.Success) {
                // hasKyc needs one requirement whose COMPLETE count equals fulfilmentsNeeded
                // exactly. With 2 needed, two COMPLETE gives true but three gives false. An empty
                // list gives false.
                homeState.update { state ->
                    customizationStateMapper.map(
                        accountType = accountTypeProvider.getAccountType()
                            ?: AccountType.CUSTODY_SERVICE,
                        hasEmail = state.hasEmail,
                        hasKyc = it.data.any { requirements ->
                            requirements.fulfilments.count { fulfilment ->
                                fulfilment.status == KYCFulfilmentStatus.COMPLETE
                            } == requirements.fulfilmentsNeeded
                        }
                    )
                }
            }
        }

    /** Asks the host to open the QR code picture. */
    val openQRCodeEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * START_CUSTOMISE and END_CUSTOMISATION both map to false, so drag-and-drop is on only while
     * customising.
     */
    val isDragAndDropEnabled = customizationState.map { it == CustomizationState.IN_CUSTOMISATION }

    // A tap while customising ends it (so the new order is saved); otherwise it starts it.
    fun onDragAndDropClicked() = customizationState.update {
        // Both START_CUSTOMISE and END_CUSTOMISATION lead to IN_CUSTOMISATION. After the first tap
        // the state alternates between IN and END and never returns to START here.
        if (it == CustomizationState.IN_CUSTOMISATION) CustomizationState.END_CUSTOMISATION
        else CustomizationState.IN_CUSTOMISATION
    }
}
