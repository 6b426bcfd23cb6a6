/*
 * Holds the state of the scan map. This includes scan settings loaded from the device repository,
 * updating and refreshing flags, hexagon lists, a selected point and a pending scan.
 * requestedHexagons fetches each pending scan area's hexagons as a GeoJSON source.
 * updateScanSettings saves new settings and then republishes them. startScan and stopScan only
 * emit into scanRequests for whatever collects it. The two static helpers convert between radians
 * and degrees.
 */
package io.mivezo.presentation.scan.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.mapbox.maps.GeoJSONSourceData;
import common.ScrimParameter;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import app.core.GetUserProfileUseCase;
import app.core.MapBoundsUseCase;
import app.core.ViewModelScopeHolder;
import app.core.Coordinate;
import app.core.HexPointValues;
import app.core.DeviceRepository;
import app.core.ScanSettings;
import app.core.ScanSettings2;
import app.core.StringResolver;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

public final class ScanForPointsMapViewModel extends ViewModelScopeHolder {

    public final GetUserProfileUseCase getUserProfileUseCase;
    public final MapBoundsUseCase scanRepository;
    public final DeviceRepository settingsRepository;
    public final StringResolver accountScope;
    public final MutableStateFlow<ScanSettings2> scanSettingsState;
    /**
     * In this class, isUpdating is true only while settings that differ from the current ones are
     * being saved. updateScanSettings always ends by setting it back to false.
     */
    public final MutableStateFlow<Boolean> isUpdating = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<Boolean> isRefreshing = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<ScrimParameter> pendingScan = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow hexagons = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final MutableStateFlow selectedHexagons = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final MutableStateFlow<HexPointValues> selectedPoint = StateFlowKt.MutableStateFlow(null);
    public Coordinate coordinate;
    public boolean isScanning;
    /**
     * The center of the last area whose hexagons arrived; null until one has.
     */
    public Coordinate scanJob;
    public final MutableStateFlow<Integer> locationDeniedCount = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow<Boolean> isServiceConnected = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<String> countdownTime = StateFlowKt.MutableStateFlow("");
    /**
     * Start (true) and stop (false) requests for the scanning service the map screen is bound to.
     */
    public final MutableSharedFlow<Boolean> scanRequests = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    /**
     * The hexagons of each requested area, as the map's GeoJSON source.
     */
    public final Flow<GeoJSONSourceData> requestedHexagons;

    public ScanForPointsMapViewModel(
            GetUserProfileUseCase getUserProfileUseCase,
            MapBoundsUseCase scanRepository,
            DeviceRepository settingsRepository,
            StringResolver accountScope
    ) {
        super();
        this.getUserProfileUseCase = getUserProfileUseCase;
        this.scanRepository = scanRepository;
        this.settingsRepository = settingsRepository;
        this.accountScope = accountScope;

        // The settings are read once at construction. Later changes go through updateScanSettings,
        // which writes both the repository and this state.
        ScanSettings2 scanSettings = settingsRepository.getScanSettings();
        this.scanSettingsState = StateFlowKt.MutableStateFlow(scanSettings);

        // Null pending scans are dropped. A new pending scan cancels the request of the previous
        // one.
        this.requestedHexagons = HexagonRequestsKt.requestedHexagons(this);
    }

    public final void updateScanSettings(ScanSettings2 scanSettings) {
        Intrinsics.checkNotNullParameter(scanSettings, "scanSettings");

        MutableStateFlow<ScanSettings2> scanSettingsState = this.scanSettingsState;
        MutableStateFlow<Boolean> isUpdating = this.isUpdating;

        // Settings equal to the current ones skip the true step, so re-applying the same settings
        // never raises isUpdating. Both paths still save the settings and end with false.
        if (!Intrinsics.areEqual(scanSettings, scanSettingsState.getValue())) {
            isUpdating.setValue(true);
        }
        // The repository is written before the state is published, so collectors of
        // scanSettingsState only see settings the repository already holds.
        this.settingsRepository.setScanSettings(scanSettings);
        scanSettingsState.setValue(scanSettings);
        isUpdating.setValue(false);
    }

    public final void startScan() {
        // scanRequests has no replay and a one-slot buffer that drops the oldest value, so tryEmit
        // always succeeds. With a slow collector, a start followed by a stop leaves only the stop.
        // With no collector, the value is lost.
        this.scanRequests.tryEmit(true);
    }

    public final void stopScan() {
        // Uses the same buffering as startScan: a stop emitted while nothing collects is dropped,
        // not queued.
        this.scanRequests.tryEmit(false);
    }

    public static double toDegrees(double rad) {
        // Example: rad = 1.5707963 gives (1.5707963 * 180) / 3.14159265 = 90.
        return (rad * 180.0) / 3.141592653589793d;
    }

    public static double toRadians(double deg) {
        // The value is divided by 180 first and then multiplied by the same pi constant that
        // toDegrees uses. Example: deg = 90 gives 0.5 * 3.14159265 = 1.5707963.
        return (deg / 180.0) * 3.141592653589793d;
    }
}
