/*
 * Publishes Wi-Fi state for a UI as UiState flows: the stored did, the current connection type and
 * the result of signing a certificate request. Every state from the WifiStateSource, plus a
 * Disconnected state at start, triggers a fresh connection-info lookup, and the result is mapped
 * to a ConnectionType. Limited networks query the data balance only when dataBalanceLimited is
 * set. selectedNetworkId is mutable state that callers read and write.
 */
package io.mivezo.presentation.wifi.viewmodel

import app.core.BundleCredit
import app.core.ConnectionInfoUseCase
import app.core.NetworkAccessRepository
import app.core.NetworkConnectionResult
import app.core.ProfileRepository
import app.core.SignCertificateUseCase
import app.core.WifiStateSource
import app.core.ErrorMapper
import io.mivezo.domain.network.model.NetworkType
import app.core.StringResolver
import app.core.UiState
import app.core.ViewModelScopeHolder
import io.mivezo.core.coroutines.runOnBackgroundIo
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.presentation.wifi.ConnectivityState
import io.mivezo.presentation.wifi.model.ConnectionType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@OptIn(ExperimentalCoroutinesApi::class)
class WifiConfigurationViewModel internal constructor(
    private val dataBalanceLimited: Boolean,
    private val resourceProvider: StringResolver,
    private val userProfileStore: ProfileRepository,
    private val wifiConfigurationRepository: NetworkAccessRepository,
    private val certificateSigningUseCase: SignCertificateUseCase,
    private val connectivityUseCase: ConnectionInfoUseCase,
    private val connectionRepository: WifiStateSource,
    private val dataBalanceFlowProvider: FlowUseCase<Unit, List<BundleCredit>>,
) : ViewModelScopeHolder() {

    /** The network id the legacy (below API 29) configuration connected to. */
    val selectedNetworkId = MutableStateFlow<Int?>(null)

    /**
     * A cold flow that reads the profile again on each collection. If the profile or its did is
     * missing, the error is dropped by getOrNull and the flow completes without emitting.
     */
    val userDid = flow {
        runOnBackgroundIo {
            userProfileStore.getProfile()?.did ?: error("WifiConfigurationViewModel no stored did")
        }.getOrNull()?.let { emit(it) }
    }

    fun connectionType(): Flow<UiState<ConnectionType>> {
        // Wait a second after every connectivity change before the state is evaluated again
        val connectionDebouncing = connectionRepository.states()
            .onEach {
                // Each state is held for a second before it reaches flatMapLatest, so a burst of
                // changes starts fewer lookups.
                delay(1000L)
            }
            .onStart {
                // This comes after onEach, so the initial Disconnected skips the delay and the
                // first lookup starts as soon as collection begins.
                emit(ConnectivityState.Disconnected)
            }
        return connectionDebouncing
            .flatMapLatest {
                flow {
                    emit(UiState.loading())
                    connectivityUseCase(Unit)
                        .onFailure {
                            emit(UiState.error(ErrorMapper.map(it, resourceProvider).message))
                        }
                        .onSuccess { connectionInfo ->
                            emit(UiState.success(connectionInfo.mapConnectivityInfo()))
                        }
                }
            }
    }

    private suspend fun NetworkConnectionResult.mapConnectivityInfo(): ConnectionType {
        return when (this) {
            is NetworkConnectionResult.Success -> when (networkType) {
                NetworkType.PREMIUM -> ConnectionType.PREMIUM_WM
                // The balance is only looked up when data balance limiting is enabled
                NetworkType.LIMITED -> when {
                    !dataBalanceLimited -> ConnectionType.NO_DATA_BALANCE_LIMITED_PREMIUM_WM
                    // The flag is checked first, so no balance query runs when limiting is off. An
                    // empty balance list, or a failed query, yields
                    // NO_DATA_BALANCE_LIMITED_PREMIUM_WM.
                    hasDataBalance() -> ConnectionType.DATA_BALANCE_LIMITED_PREMIUM_WM
                    else -> ConnectionType.NO_DATA_BALANCE_LIMITED_PREMIUM_WM
                }

                NetworkType.PORTAL -> ConnectionType.PUBLIC_WM
                NetworkType.UNKNOWN -> ConnectionType.OTHER
            }

            NetworkConnectionResult.Failure -> ConnectionType.NONE
        }
    }

    private suspend fun hasDataBalance(): Boolean = runOnBackgroundIo {
        // Loading and error states are skipped. The first success decides the result: a list with
        // one or more entries gives true. A failure gives false through getOrDefault.
        dataBalanceFlowProvider(Unit).filterIsInstance<UiState.Success<List<*>>>()
            .map { it.data.isNotEmpty() }.first()
    }.getOrDefault(false)

    /**
     * Emits loading, then exactly one success or one mapped error message.
     */
    fun onCertificateSigningRequestGenerated(pemEncodedCSR: String): Flow<UiState<String>> =
        flow {
            emit(UiState.loading())

            // After loading, exactly one of the two branches runs, so the flow ends after two
            // emissions.
            certificateSigningUseCase(pemEncodedCSR).fold(
                onSuccess = { emit(UiState.success(it)) },
                onFailure = { emit(UiState.error(ErrorMapper.map(it, resourceProvider).message)) }
            )
        }
}
