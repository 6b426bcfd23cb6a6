package io.mivezo.presentation.scan.viewmodel;

import io.mivezo.core.extensions.ChannelExtensions;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.flow.FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1;
import kotlinx.coroutines.flow.StartedWhileSubscribed;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import app.core.CoroutineScopeHolder;
import app.core.SerialUtils;
import app.core.Unit;
import app.core.LeaderboardState;
import app.core.NetworkMonitor;
import app.core.NetworkStatusFlow;
import app.core.DataFlow;
import app.core.ViewModelScopeHolder;
import app.core.DeviceRepository;
import app.core.SharingConfig;
import app.core.DataBundleKeys;
import app.core.ViewBindings;
import app.core.StringResolver;
import app.core.UserDisplayData;
import app.core.SourceFlow;
import app.core.GetStatusUseCase;
import app.core.ScanDataSource;
import app.core.LeaderboardRepository;

/**
 * Drives the scan screen: leaderboard data, the mapped user data and the check of stored scan data
 * when the network is available.
 */
public final class ScanForPointsViewModel extends ViewModelScopeHolder {

    public final GetStatusUseCase getStatusUseCase;
    public final NetworkMonitor networkMonitor;
    public final LeaderboardRepository leaderboardRepository;
    public final DeviceRepository settingsRepository;
    public final StringResolver accountScope;
    public final StateFlowImpl leaderboardState;
    public final AbstractChannel leaderboardRequests;
    public final SourceFlow leaderboardFlow;
    /**
     * Not set in the constructor, so both stay null until assigned.
     */
    public LeaderboardState firstRequest;
    public LeaderboardState secondRequest;
    public final ScanForPointsViewModel$special$$inlined$map$1 leaderboardMapped;

    public ScanForPointsViewModel(
            GetStatusUseCase getStatusUseCase,
            ScanDataSource scanDataSource,
            NetworkMonitor networkMonitor,
            LeaderboardRepository leaderboardRepository,
            DeviceRepository settingsRepository,
            StringResolver accountScope
    ) {
        this.getStatusUseCase = getStatusUseCase;
        this.networkMonitor = networkMonitor;
        this.leaderboardRepository = leaderboardRepository;
        this.settingsRepository = settingsRepository;
        this.accountScope = accountScope;

        StateFlowImpl state = SerialUtils.mutableStateFlow(null);
        this.leaderboardState = state;

        // The channel is assigned before repeatOnRetry is called, because the leaderboard flow is
        // built from this field.
        this.leaderboardRequests = ViewBindings.createChannel(0, null, 7);
        ChannelFlowTransformLatest leaderboardData = ChannelExtensions.repeatOnRetry(
                this.leaderboardRequests,
                new ScanForPointsViewModel$requestLeaderboardData$1(this)
        );

        CoroutineScopeHolder viewModelScope = this.scope;

        // leaderboardData is passed together with this view model's scope, the WHILE_SUBSCRIBED
        // start rule and DataBundleKeys.Initial.
        StartedWhileSubscribed started = SharingConfig.WHILE_SUBSCRIBED;
        DataBundleKeys.Companion.getClass();
        this.leaderboardFlow = kotlinx.coroutines.flow.b.b(leaderboardData, viewModelScope, started, DataBundleKeys.Initial.INSTANCE);

        // The user is observed with Unit as the parameter. The mapping also receives this view
        // model, so it can read its fields.
        DataFlow<DataBundleKeys<UserDisplayData>> userFlow = scanDataSource.getObservableUser(Unit.a);
        ScanForPointsViewModel$special$$inlined$map$1 mapped = new ScanForPointsViewModel$special$$inlined$map$1(userFlow, this);
        this.leaderboardMapped = mapped;
    }

    /**
     * Builds a new pipeline on every call. The onStart action runs before any network status
     * arrives, and the onEach action runs on each status. A new status cancels the check started
     * for the previous one.
     */
    public final ChannelFlowTransformLatest checkStoredScanData() {
        NetworkStatusFlow networkStatus = this.networkMonitor.observe();

        ScanForPointsViewModel$onNetworkAvailableCheckStoredScanData$1 onEachAction = new ScanForPointsViewModel$onNetworkAvailableCheckStoredScanData$1(null);
        FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1 onEachFlow = new FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1(onEachAction,
                networkStatus);
        ScanForPointsViewModel$onNetworkAvailableCheckStoredScanData$2 onStartAction = new ScanForPointsViewModel$onNetworkAvailableCheckStoredScanData$2(null);

        return SerialUtils.transformLatest(
                new FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1(onStartAction, onEachFlow),
                new ScanForPointsViewModel$special$$inlined$flatMapLatest$1(this, null)
        );
    }
}
