package io.mivezo.presentation.scan.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.e;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import app.core.GetUserProfileUseCase;
import app.core.SerialUtils;
import app.core.MapBoundsUseCase;
import app.core.DataFlow;
import app.core.ViewModelScopeHolder;
import app.core.Coordinate;
import app.core.HexPointValues;
import app.core.DeviceRepository;
import app.core.ScanSettings2;
import app.core.StringResolver;
import kotlinx.coroutines.flow.SafeFlow;

/**
 * Drives the scan map: settings, scan progress, hexagon data, the selected point and the display
 * mode.
 */
public final class ScanForPointsMapViewModel extends ViewModelScopeHolder {

    public final GetUserProfileUseCase getUserProfileUseCase;
    public final MapBoundsUseCase scanRepository;
    public final DeviceRepository settingsRepository;
    public final StringResolver accountScope;
    public final MutableStateFlow<ScanSettings2> scanSettingsState;
    public final MutableStateFlow<Boolean> isUpdating = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<Boolean> isRefreshing = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow pendingScan = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow hexagons = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final MutableStateFlow selectedHexagons = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final MutableStateFlow<HexPointValues> selectedPoint = StateFlowKt.MutableStateFlow(null);
    /**
     * coordinate and isScanning are mutable and not set in the constructor, so they hold null and
     * false until assigned.
     */
    public Coordinate coordinate;
    public boolean isScanning;
    public final e hexViewState;
    public final MutableStateFlow displayState;
    public final SafeFlow startScanning;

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

        // Read once at construction. Later changes go through updateScanSettings so the repository
        // and this state stay in step.
        ScanSettings2 scanSettings = settingsRepository.getScanSettings();
        this.scanSettingsState = StateFlowKt.MutableStateFlow(scanSettings);

        // Null pending scans are dropped. A new pending scan cancels the inner flow of the
        // previous one.
        ChannelFlowTransformLatest latest = SerialUtils.transformLatest(
                new FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1(pendingScan),
                new ScanForPointsMapViewModel$special$$inlined$flatMapLatest$1(this, null)
        );
        // Only results of one type from the latest scan pass on to hexViewState.
        ScanForPointsMapViewModel$special$$inlined$filterIsInstance$1 filtered = new ScanForPointsMapViewModel$special$$inlined$filterIsInstance$1(latest);

        // Null hexagon lists are dropped before the list reaches hexViewState.
        DataFlow hexagonsFlow = SerialUtils.asDataFlow(new FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1(hexagons));
        ScanForPointsMapViewModel$hexViewState$1 transform = new ScanForPointsMapViewModel$hexViewState$1(null);
        this.hexViewState = new e(filtered, hexagonsFlow, transform);

        this.displayState = StateFlowKt.MutableStateFlow(settingsRepository.getDisplayState());

        this.startScanning = new SafeFlow<>(
                new ScanForPointsMapViewModel$startScanning$1(this, null)
        );
    }

    public final void updateScanSettings(ScanSettings2 scanSettings) {
        Intrinsics.checkNotNullParameter(scanSettings, "scanSettings");

        MutableStateFlow<ScanSettings2> scanSettingsState = this.scanSettingsState;
        MutableStateFlow<Boolean> isUpdating = this.isUpdating;

        if (!Intrinsics.areEqual(scanSettings, scanSettingsState.getValue())) {
            isUpdating.setValue(true);
        }
        // Saved to the repository before the state is published, so a reader reacting to the new
        // state finds it already stored. Saving and publishing happen even when nothing changed,
        // and isUpdating always ends false.
        this.settingsRepository.saveScanSettings(scanSettings);
        scanSettingsState.setValue(scanSettings);
        isUpdating.setValue(false);
    }

    /**
     * Example: 3.14159 rad gives 180.0, and 0.5 rad gives about 28.65.
     */
    public static double toDegrees(double rad) {
        return (rad * 180.0) / 3.141592653589793d;
    }

    /**
     * Divides before multiplying. Example: 90 gives 0.5 × pi ≈ 1.5708, and 180 gives pi.
     */
    public static double toRadians(double deg) {
        return (deg / 180.0) * 3.141592653589793d;
    }
}
