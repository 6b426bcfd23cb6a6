/*
 * Keeps breath node configuration and feature flags current by running two independent collections
 * in a private background scope. The first reacts to connectivity states: it refreshes the
 * provider, fetches the configuration, and only logs the outcome. The second waits for a true
 * login value, then passes each non-null country code to the feature flag use case. Nothing runs
 * until start() is called.
 */
package io.mivezo.presentation.config
import app.core.CameraPreconditions

import app.core.BreathNodeConfiguration
import app.core.BreathNodeProvider
import app.core.DeviceRepository
import app.core.Logger3
import app.core.WifiStateSource
import io.mivezo.domain.config.usecase.UpdateFeatureFlagsUseCase
import io.mivezo.presentation.wifi.ConnectivityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class BreathNodeConfigUpdater(
    private val settingsSource: WifiStateSource,
    private val configRepository: BreathNodeProvider,
    private val updateFeatureFlags: UpdateFeatureFlagsUseCase,
    private val flagsStore: DeviceRepository,
) {
    /**
     * This uses the Default dispatcher with a plain Job. Nothing in this class cancels it, so both
     * collections live as long as the updater. Each start() call launches another pair of
     * collectors.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    fun start() {
        // Runs once on start and again each time the matching wifi state is reported
        settingsSource
            .states()
            .filter { it is ConnectivityState.Connected || it is ConnectivityState.NetworkAvailable }
            .onStart { emit(ConnectivityState.Connected) }
            .map {
                // Each accepted state first calls refresh(). flatMapLatest then starts the fetch,
                // cancelling any fetch still running from an earlier state.
                configRepository.refresh()
            }
            .flatMapLatest {
                // Failures are caught and emitted as a Result, so one failed fetch ends neither
                // this flow nor the collection, and later Connected reports still trigger
                // fetches.
                flow<Result<BreathNodeConfiguration>> {
                    runCatching { configRepository.getBreathNodeConfiguration(forceUpdate = false) }
                        .onSuccess { apiResponse -> emit(Result.success(apiResponse)) }
                        .onFailure { failure ->
                            Logger3.DEFAULT.warn(
                                "BreathNodeConfigUpdater: Failed to update breath node configuration",
                                failure,
                            )
                            // A failure is logged here and again downstream, where onEach reports
                            // isSuccess as false.
                            emit(Result.failure(failure))
                        }
                }
            }
            .onEach { result ->
                Logger3.DEFAULT.debug("BreathNodeConfigUpdater result ${result.isSuccess}")
            }.launchIn(scope)

        // Only true login values pass, and each one switches to a fresh collection of non-null
        // country codes. A later false value is dropped by the filter, so it does not stop the
        // collection already running.
        flagsStore
            .loggedInState
            .filter { it }
            .flatMapLatest { flagsStore.countryCodeState.filterNotNull() }
            .onEach { flags ->
                updateFeatureFlags(flags)
                    .onFailure { exception ->
                        Logger3.DEFAULT.warn(
                            "BreathNodeConfigUpdater: Failed to update feature flags on $flags",
                            exception,
                        )
                    }.onSuccess {
                        Logger3.DEFAULT.debug("BreathNodeConfigUpdater: Updated feature flags on $flags")
                    }
            }.launchIn(scope)
    }
}
