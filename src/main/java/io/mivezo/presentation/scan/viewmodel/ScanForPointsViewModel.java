/*
 * Backs the scan-for-points screen with a leaderboard and a user display flow. The leaderboard
 * data reruns through repeatOnRetry on each signal sent to leaderboardRequests, and it is shared
 * as a state flow in the view model scope. The user display flow is mapped from the scan data use
 * case. leaderboardState holds the current leaderboard request, and toggleLeaderboardMode swaps it
 * between firstRequest and secondRequest based on its display state. checkStoredScanData builds a
 * new flow from the network monitor's states on each call.
 */
package io.mivezo.presentation.scan.viewmodel;

import io.mivezo.core.extensions.RepeatOnRetryKt;
import io.mivezo.presentation.scan.model.DisplayState;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.core.LeaderboardState;
import app.core.WifiStateSource;
import app.core.ViewModelScopeHolder;
import app.core.DeviceRepository;
import app.core.ViewBindings;
import app.core.SharingConfig;
import app.core.StringResolver;
import app.core.UiState;
import app.core.UserDisplayData;
import app.core.GetStatusUseCase;
import app.core.ScanPointsUseCase;
import app.core.ScanForPointsLeaderboard;
import app.core.LeaderboardRepository;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;
import app.core.CoroutineScopeHolder;

public final class ScanForPointsViewModel extends ViewModelScopeHolder {

    public final GetStatusUseCase getStatusUseCase;
    public final WifiStateSource networkMonitor;
    public final LeaderboardRepository leaderboardRepository;
    public final DeviceRepository settingsRepository;
    public final StringResolver accountScope;
    public final MutableStateFlow<LeaderboardState> leaderboardState;
    public final Channel<Unit> leaderboardRequests;
    public final StateFlow<UiState<ScanForPointsLeaderboard>> leaderboardFlow;
    /**
     * Nothing in this class sets firstRequest or secondRequest, yet toggleLeaderboardMode reads
     * them. If one is unset, a toggle stores null, and the next toggle then throws.
     */
    public LeaderboardState firstRequest;
    public LeaderboardState secondRequest;
    public final Flow<UiState<UserDisplayData>> leaderboardMapped;

    public ScanForPointsViewModel(
            GetStatusUseCase getStatusUseCase,
            ScanPointsUseCase scanDataSource,
            WifiStateSource networkMonitor,
            LeaderboardRepository leaderboardRepository,
            DeviceRepository settingsRepository,
            StringResolver accountScope
    ) {
        this.getStatusUseCase = getStatusUseCase;
        this.networkMonitor = networkMonitor;
        this.leaderboardRepository = leaderboardRepository;
        this.settingsRepository = settingsRepository;
        this.accountScope = accountScope;

        // Starts null, so toggleLeaderboardMode throws until something sets a state.
        MutableStateFlow<LeaderboardState> state = StateFlowKt.MutableStateFlow(null);
        this.leaderboardState = state;

        // Capacity 0 makes a rendezvous channel, so a send on leaderboardRequests waits until the
        // repeatOnRetry flow receives it.
        this.leaderboardRequests = ChannelKt.Channel(0, null, null);
        Flow<UiState<ScanForPointsLeaderboard>> leaderboardData = RepeatOnRetryKt.repeatOnRetry(
                this.leaderboardRequests,
                () -> LeaderboardFlowKt.requestLeaderboardData(this)
        );

        CoroutineScope viewModelScope = this.scope;

        // leaderboardData is passed together with this view model's scope, the WHILE_SUBSCRIBED
        // start rule and the idle state.
        SharingStarted started = SharingStarted.Companion.WhileSubscribed(0, Long.MAX_VALUE);
        // Idle is the value subscribers see before the upstream emits for the first time.
        this.leaderboardFlow = FlowKt.stateIn(leaderboardData, viewModelScope, started, (UiState) UiState.Idle.INSTANCE);

        // invoke is called once here, so one user flow instance backs leaderboardMapped for every
        // collector.
        Flow<UiState<UserDisplayData>> userFlow = scanDataSource.invoke(Unit.INSTANCE);
        this.leaderboardMapped = UiStateMapFlowKt.uiStateMapFlow(this, userFlow);
    }

    public final Flow<UiState<Boolean>> checkStoredScanData() {
        // Each call builds a new flow over the states flow that the network monitor returns at
        // that moment.
        return CheckStoredScanDataFlatMapKt.checkStoredScanData(this, this.networkMonitor.states());
    }

    /**
     * Switches the shown leaderboard between the top ten and the user's position.
     */
    public final void toggleLeaderboardMode() {
        LeaderboardState current = this.leaderboardState.getValue();
        if (current == null) throw new IllegalStateException("Required value was null.");
        // A current display state of USER_POSITION is replaced by firstRequest. Any other state,
        // which here can only be TOP_TEN, is replaced by secondRequest.
        this.leaderboardState.setValue(current.displayState == DisplayState.USER_POSITION ? this.firstRequest : this.secondRequest);
    }
}
