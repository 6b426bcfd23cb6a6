/*
 * Hosts a Mapbox map on which the user chooses an area around a coordinate and starts or stops a
 * scan run by a bound service. Camera changes from drags, flings, bearing resets, the location
 * indicator and the last known location all lead to requestHexagonAt. At zoom 15.5 or more, and
 * when no scan is running, that method puts a square of bounds around the coordinate into
 * viewModel.pendingScan. State is shared with ScanForPointsMapViewModel through flows: requested
 * hexagons are drawn into a GeoJSON source, scan requests go to the service, and the service's
 * countdown comes back to lock the map and swap the start and stop buttons. onCreate must run
 * first, because it inflates binding, which every listener reads, and it registers what onDestroy
 * removes.
 */
package io.mivezo.app.scan.map

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.common.location.compat.LocationEngineProvider
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.observable.subscribeMapIdle
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.animation.CameraAnimatorType
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnFlingListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.generated.GesturesSettingsInterface
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.locationcomponent.location2
import com.mapbox.maps.plugin.scalebar.scalebar
import app.core.ClickAction
import app.core.Coordinate
import common.CoordinateBounds
import common.LastLocationResult
import common.LocationCallbackAdapter
import common.LocationEngineClient
import common.LocationResultCallback
import common.LocationSettingsHelper
import app.core.Logger
import app.core.MapCenterObserver
import app.core.ScanState
import com.bralatro.mcc.api.MccService
import common.ScanPermissionHelper
import common.ScrimParameter
import app.core.gone
import app.core.invisible
import app.core.tagOf
import app.core.visible
import io.mivezo.app.R
import io.mivezo.app.core.extensions.setupToolbar
import io.mivezo.app.databinding.ActivityScanForPointsMapBinding
import io.mivezo.app.scan.ScanForPointsService
import io.mivezo.app.scan.ScanForPointsServiceConnection
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet.ScanForPointsBottomSheetType
import io.mivezo.app.scan.bottomsheet.ScanForPointsOverflowBottomSheet
import io.mivezo.app.scan.settings.ScanForPointsSettingsBottomSheet
import io.mivezo.presentation.scan.viewmodel.ScanForPointsMapViewModel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import android.content.Context
import androidx.core.content.ContextCompat
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import common.ScanLayer

class ScanForPointsMapActivity : AppCompatActivity() {

    companion object {
        /**
         * Request code matched in onActivityResult, where a result with it either starts a scan or
         * counts as a location permission denial.
         */
        const val REQUEST_CODE_SCAN = 30098
        /**
         * Zoom limits set as camera bounds in onCreate, so the camera never zooms past 18 or below
         * 2.
         */
        private const val MAX_ZOOM_LEVEL = 18.0
        private const val MIN_ZOOM_LEVEL = 2.0
        /**
         * Camera start position used in onCreate before any device location is known.
         */
        private const val DEFAULT_LATITUDE = 39.5326108
        private const val DEFAULT_LONGITUDE = -119.8144113

        /** The start button: once the permissions are in place, the location settings are checked. */
        @JvmStatic
        fun checkLocationPermission(activity: ScanForPointsMapActivity) {
            if (activity.permissionHelper.checkPermission()) {
                activity.locationSettings.checkLocationSettings()
            }
        }
    }

    private lateinit var binding: ActivityScanForPointsMapBinding
    /**
     * Created with the activity, so the same connection object is passed to bindToService in
     * onCreate and to unbindFromService in onDestroy.
     */
    private val serviceConnection = ScanForPointsServiceConnection()
    /**
     * Resolved by Koin and handed unchanged to mapHelper.loadStyle.
     */
    private val injectedDependency: MapConfig by inject()
    val viewModel: ScanForPointsMapViewModel by viewModel()

    private val mapHelper: ScanForPointsMapHelper by lazy {
        ScanForPointsMapHelper()
    }
    /**
     * Null until onCreate builds it from the best available location engine; while it is null,
     * moveToLastLocation skips the last-location lookup.
     */
    private var fusedLocationClient: LocationEngineClient? = null
    /**
     * Set by a fling or by the bearing button, and cleared whenever a camera animation ends, so
     * the end of that animation requests hexagons for the new centre.
     */
    private var pendingCameraRecenter = false
    /**
     * Both helpers take the activity and are built lazily on first use, which is in onCreate or
     * later.
     */
    private val permissionHelper: ScanPermissionHelper by lazy { ScanPermissionHelper(this) }
    private val locationSettings: LocationSettingsHelper by lazy { LocationSettingsHelper(this) }

    /**
     * Keeps the bearing button in step with the map's bearing on every rotate step; the begin and
     * end of a rotation need no work.
     */
    private val rotateListener = object : OnRotateListener {
        override fun onRotate(detector: RotateGestureDetector) =
            updateBearingButton(binding.scanForPointsMap.getMapboxMap().cameraState.bearing)

        override fun onRotateBegin(detector: RotateGestureDetector) = Unit
        override fun onRotateEnd(detector: RotateGestureDetector) = Unit
    }

    private val moveListener = object : OnMoveListener {
        // Dragging detaches indicatorPositionListener, so later position updates no longer
        // recentre the camera away from where the user dragged it; moveToLastLocation adds it
        // back.
        override fun onMoveBegin(detector: MoveGestureDetector) {
            binding.scanForPointsMap.location
                .removeOnIndicatorPositionChangedListener(indicatorPositionListener)
        }

        // Returning false leaves the move to the map's own panning.
        override fun onMove(detector: MoveGestureDetector) = false

        // Point.coordinates() lists longitude first, so the destructuring reads longitude and then
        // latitude, and Coordinate takes them back as latitude and longitude.
        override fun onMoveEnd(detector: MoveGestureDetector) {
            with(binding.scanForPointsMap.getMapboxMap()) {
                val (longitude, latitude) = cameraState.center.coordinates()
                requestHexagonAt(
                   this,
                   Coordinate(
                       latitude,
                       longitude
                   )
               )
            }
        }
    }

    // A fling ends in a camera animation; the area is requested once that animation ends
    private val flingListener = OnFlingListener {
        pendingCameraRecenter = true
    }

    /**
     * Only the end of an animation does work; start, interrupt and cancel are ignored, so a flag
     * set before a cancelled animation stays set until some later animation ends.
     */
    private val cameraAnimationsListener = object : CameraAnimationsLifecycleListener {
        override fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?) = Unit
        override fun onAnimatorInterrupting(
            type: CameraAnimatorType,
            runningAnimator: ValueAnimator,
            runningAnimatorOwner: String?,
            newAnimator: ValueAnimator,
            newAnimatorOwner: String?,
        ) = Unit

        override fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, owner: String?) = Unit
        // The bearing button is refreshed after every animation, including eases started by
        // moveToLastLocation and the bearing button.
        override fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?) {
            with(binding.scanForPointsMap) {
                updateBearingButton(getMapboxMap().cameraState.bearing)
                if (pendingCameraRecenter) {
                    val mapboxMap = getMapboxMap()
                    val (longitude, latitude) = mapboxMap.cameraState.center.coordinates()
                    requestHexagonAt(
                        mapboxMap,
                        Coordinate(latitude, longitude)
                    )
                }
            }
            // Cleared whether or not it was set, so a flag raised for one animation does not carry
            // over to the next one that ends.
            pendingCameraRecenter = false
        }
    }

    /**
     * Follows the user: each indicator position update recentres the camera at its current zoom
     * (null keeps it) and, through setMapLocation, may request hexagons for the new spot.
     */
    private val indicatorPositionListener = OnIndicatorPositionChangedListener { point ->
        setMapLocation(
            Coordinate(
                point.latitude(),
                point.longitude()
            ),
            null
        )
    }

    /**
     * Replaces the data of an existing GeoJSON source in the current style; getStyle runs the
     * block once the style is loaded, so data that arrives before then is applied when the style
     * is ready.
     */
    private fun loadStyle(updatedContent: GeoJSONSourceData, sourceId: String) =
        binding.scanForPointsMap.getMapboxMap().getStyle { style ->
            style.setStyleGeoJSONSourceData(sourceId, updatedContent)
        }

    /**
     * Public entry for recentring; gestures and the map both come from the map view and are handed
     * to mapLocationFocalPoint.
     */
    fun setMapLocation(coordinate: Coordinate, zoom: Double?) =
        with(binding.scanForPointsMap) {
            mapLocationFocalPoint(gestures, getMapboxMap(), coordinate, zoom)
        }

    private fun mapLocationFocalPoint(
        gestures: GesturesSettingsInterface,
        mapbox: MapboxMap,
        coordinate: Coordinate,
        zoom: Double?,
    ) {
        // Order matters: the camera moves first, so requestHexagonAt sees the new zoom, and
        // pixelForCoordinate maps the coordinate under the new camera to the focal point that
        // pinch and rotate centre on. Example: setMapLocation(c, 16.5) from zoom 14 passes the
        // 15.5 check, while a null zoom keeps 14 and shows the zoom-in text instead.
        mapbox.apply {
            setCamera(CameraOptions.Builder()
                          .apply {
                              center(Point.fromLngLat(
                                  coordinate.longitude, coordinate.latitude))
                              zoom?.let { this.zoom(it) }
                          }.build())
            requestHexagonAt(this, coordinate)
            gestures.focalPoint = pixelForCoordinate(Point.fromLngLat(
                coordinate.longitude,
                coordinate.latitude))
        }
    }

    /**
     * Counts denials in the view model: the first only raises the count from 0 to 1, and every
     * later one (2, 3, and so on) logs and shows the missing-permissions sheet.
     */
    fun onLocationPermissionDenied() {
        val deniedCount = viewModel.locationDeniedCount.value
        viewModel.locationDeniedCount.value = deniedCount + 1
        if (viewModel.locationDeniedCount.value > 1) {
            Logger.debug("ACCESS_FINE_LOCATION declined more than once")
            permissionHelper.showMissingPermissionsAction(ScanForPointsBottomSheetType.MISSING_PERMISSIONS)
        }
    }

    @SuppressLint("MissingPermission")
    fun moveToLastLocation() {
        // Registers indicatorPositionListener again, since a drag removes it, so the camera
        // follows the user; then it asks the engine once for the last known fix.
        binding.scanForPointsMap.apply {
            location2.addOnIndicatorPositionChangedListener(
                            indicatorPositionListener
                        )
            fusedLocationClient?.let { client ->
                val callback = object : LocationResultCallback<LastLocationResult> {
                    // A failure only logs, and the camera stays where it was.
                    override fun onFailure(exception: Exception) {
                        Logger.debug("Unable to get last location")
                    }

                    override fun onSuccess(result: LastLocationResult) {
                        // A null last location does nothing. Otherwise the camera jumps to it at
                        // zoom 16.5, above the 15.5 request threshold, and eases back to north,
                        // and the button shows the north icon at once instead of waiting for the
                        // ease to end.
                        result.result.lastLocation?.let { lastLocation ->
                            setMapLocation(Coordinate(lastLocation.latitude, lastLocation.longitude), 16.5)
                            getMapboxMap().cameraAnimationsPlugin {
                                easeTo(CameraOptions.Builder().bearing(0.0).build())
                            }
                            updateBearingButton(0.0)
                        }
                    }
                }
                client.engine.getLastLocation(LocationCallbackAdapter(callback))
            }
        }
    }

    fun showScanSettings() {
        val settingsBottomSheet = ScanForPointsSettingsBottomSheet()
        settingsBottomSheet.arguments = bundleOf("SCAN_SETTING_FLOW_KEY" to "SCAN_SETTING")
        settingsBottomSheet.show(supportFragmentManager, tagOf(settingsBottomSheet))
    }

    /**
     * A bearing of exactly 0.0 shows the north icon unrotated; any other bearing shows the bearing
     * icon turned against the map. For example, a bearing of 30 degrees rotates the icon by -30.
     */
    fun updateBearingButton(currentBearing: Double) {
        binding.bearingSwitchButton.apply {
            if (currentBearing.equals(0.0)) {
                this.setImageResource(R.drawable.ic_north_bearing)
                this.rotation = currentBearing.toFloat()
            } else {
                this.setImageResource(R.drawable.ic_bearing)
                this.rotation = -currentBearing.toFloat()
            }
        }
    }

    fun updateCountDownTime(countdownTime: String) {
        // The first countdown update of a scan locks the map (false is the locked state).
        if (binding.stopScanningButton.visibility != View.VISIBLE) setMapLocked(false)
        // The countdown label and the lock overlay's label show the same time, and the button swap
        // makes the stop button visible, which the check above uses to lock only on the first
        // update of a scan.
        binding.run {
            countdown.text = countdownTime
            lockOverlay.countdownLockOverlay.text = countdownTime

            startScanningButton.gone()
            stopScanningButton.visible()
            scanningAnimation.visible()
        }
    }

    /**
     * Below zoom 15.5 nothing is requested and the zoom-in hint is shown. At 15.5 or more the hint
     * is hidden, and if no scan is running the area is requested unless it lies within 0.1 km of
     * viewModel.scanJob's coordinate.
     */
    fun requestHexagonAt(mapbox: MapboxMap, coordinate: Coordinate) {
        if (mapbox.cameraState.zoom >= 15.5) {
            with(viewModel) {
                if (!isScanning) {
                    val latitude = coordinate.latitude
                    val longitude = coordinate.longitude
                    val lastScan = scanJob
                    // Haversine distance in km (earth radius 6371 km); request again only past 0.1 km
                    val shouldRequest = if (lastScan != null) {
                        val deltaLatitude = ScanForPointsMapViewModel.toRadians(lastScan.latitude - latitude)
                        val deltaLongitude = ScanForPointsMapViewModel.toRadians(lastScan.longitude - longitude)
                        val halfDeltaLatitude = deltaLatitude / 2
                        val latitudeTerm = sin(halfDeltaLatitude) * sin(halfDeltaLatitude)
                        val cosineProduct = cos(ScanForPointsMapViewModel.toRadians(lastScan.latitude)) *
                            cos(ScanForPointsMapViewModel.toRadians(latitude))
                        val halfDeltaLongitude = deltaLongitude / 2
                        val haversine = sin(halfDeltaLongitude) * (sin(halfDeltaLongitude) * cosineProduct) +
                            latitudeTerm
                        // Example: a move of 0.001 degrees of latitude gives about 0.111 km and
                        // requests again, while 0.0008 degrees gives about 0.089 km and is
                        // skipped.
                        atan2(sqrt(haversine), sqrt(1 - haversine)) * 2 * 6371.0 > 0.1
                    } else {
                        // With no previous scan job, a request is always made.
                        true
                    }
                    if (shouldRequest) {
                        // Square of 0.4 km half-width around the coordinate (6.278449223041909e-05 = 0.4 / 6371 rad)
                        val latitudeRadians = ScanForPointsMapViewModel.toRadians(latitude)
                        val longitudeRadians = ScanForPointsMapViewModel.toRadians(longitude)
                        // A degree of longitude narrows with latitude, so the offset is divided by
                        // cos(latitude). At the equator it equals the latitude offset, and at 60
                        // degrees, where cos is 0.5, it doubles to about 1.256e-4 rad, or about
                        // 0.0072 degrees; near the poles it grows very large.
                        val longitudeOffset = 0.4 / (cos(latitudeRadians) * 6371.0)
                        // The area is the centre plus bounds running from the corner with both
                        // offsets subtracted to the corner with both offsets added.
                        pendingScan.value = ScrimParameter(
                            Coordinate(latitude, longitude),
                            CoordinateBounds(
                                Coordinate(
                                    ScanForPointsMapViewModel.toDegrees(latitudeRadians - 6.278449223041909e-05),
                                    ScanForPointsMapViewModel.toDegrees(longitudeRadians - longitudeOffset)
                                ),
                                Coordinate(
                                    ScanForPointsMapViewModel.toDegrees(latitudeRadians + 6.278449223041909e-05),
                                    ScanForPointsMapViewModel.toDegrees(longitudeRadians + longitudeOffset)
                                )
                            )
                        )
                    }
                }
            }
            // The zoom hint is toggled even while scanning, because isScanning gates only the
            // request.
            binding.mapZoomInText.invisible()
        } else {
            binding.mapZoomInText.visible()
        }
    }

    /**
     * isOpen true unlocks the map: the last-location button returns, and the scrim, lock button,
     * backgrounds and lock texts go away. false does the reverse.
     */
    fun setMapLocked(isOpen: Boolean) =
        binding.run {
            if (isOpen) {
                userLastLocationButton.visible()
                scrim.gone()
                lockButton.gone()
                bgBottom.gone()
                bgTop.gone()
                mapLockedText.invisible()
                optimalScanningText.invisible()
            } else {
                userLastLocationButton.gone()
                scrim.visible()
                lockButton.visible()
                bgBottom.visible()
                bgTop.visible()
                mapLockedText.visible()
                optimalScanningText.visible()
            }

            // Scroll and pinch-zoom follow isOpen, and interrupting the move, shove, scale and
            // sideways-shove detectors ends any of those gestures already under way, so a drag in
            // progress when the map locks stops.
            scanForPointsMap.gestures.apply {
                scrollEnabled = isOpen
                pinchToZoomEnabled = isOpen
                val manager = gesturesManager
                manager.moveGestureDetector.interrupt()
                manager.shoveGestureDetector.interrupt()
                manager.standardScaleGestureDetector.interrupt()
                manager.sidewaysShoveGestureDetector.interrupt()
            }
        }

    /**
     * Only REQUEST_CODE_SCAN is handled; other request codes, and other result codes for it, have
     * no effect.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_SCAN -> {
                when (resultCode) {
                    RESULT_OK -> binding.run {
                        // The progress indicator is shown before startScan and hidden again by the
                        // scanRequests collector in onCreate once the service has been told to
                        // start.
                        lifecycleScope.launch {
                            progressComponent.visible()
                            viewModel.startScan()
                        }
                    }
                    // A cancelled result counts as one more location permission denial.
                    RESULT_CANCELED -> onLocationPermissionDenied()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on while this window is shown.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        binding = ActivityScanForPointsMapBinding.inflate(layoutInflater, null, false)
        // Built here rather than at field init because it needs applicationContext.
        fusedLocationClient = LocationEngineClient(LocationEngineProvider.getBestLocationEngine(applicationContext))

        // The map is configured before setContentView, and the listeners added here are removed in
        // onDestroy.
        binding.scanForPointsMap.run {
            compass.enabled = false
            scalebar.enabled = false

            camera.addCameraAnimationsLifecycleListener(cameraAnimationsListener)

            gestures.apply {
                // Enable for single-fingered tap-and-zoom pinch (open to close, closed to open)
                quickZoomEnabled = false
                // Rotation stays enabled, with rotateListener tracking it, but pinch-zoom and
                // rotate cannot run at the same time.
                simultaneousRotateAndPinchToZoomEnabled = false
                // When disabled, regular swipes work; When enabled, swipes distort screen
                pitchEnabled = false
                rotateEnabled = true
                doubleTapToZoomInEnabled = false
                doubleTouchToZoomOutEnabled = false

                addOnMoveListener(moveListener)
                addOnRotateListener(rotateListener)
                addOnFlingListener(flingListener)
            }

            val mapView = this
            getMapboxMap().apply {
                // MapCenterObserver receives the map's idle events and is given both the map and
                // this activity.
                subscribeMapIdle(MapCenterObserver(this, this@ScanForPointsMapActivity))
                setBounds(
                    CameraBoundsOptions.Builder()
                        .maxZoom(MAX_ZOOM_LEVEL)
                        .minZoom(MIN_ZOOM_LEVEL)
                        .build()
                )
                // Starts at the default position at zoom 16.5, above the 15.5 threshold, so a
                // first area is requested before any location arrives; the bounds are set just
                // before, so this zoom lies within them.
                setMapLocation(Coordinate(DEFAULT_LATITUDE, DEFAULT_LONGITUDE), 16.5)

                val mapboxMap = this
                lifecycleScope.launchWhenCreated {
                    mapHelper.loadStyle(this@ScanForPointsMapActivity, mapboxMap, mapView, injectedDependency)
                }
            }

            lifecycleScope.launchWhenCreated {
                // Each emission replaces the data of the requested-hexagons source with the latest
                // collection.
                viewModel.requestedHexagons.collect { hexagons ->
                    loadStyle(hexagons, ScanForPointsMapHelper.REQUESTED_HEXAGONS_SOURCE)
                }
            }
            location2.apply {
                // The location puck is enabled with pulsing, and indicatorPositionListener starts
                // following the user straight away.
                updateSettings {
                    enabled = true
                    pulsingEnabled = true
                }
                addOnIndicatorPositionChangedListener(indicatorPositionListener)
            }
        }
        setContentView(binding.root)
        setupToolbar(binding.actionbar.toolbar as MaterialToolbar,
                     true,
                     resources.getString(R.string.scan_for_points_map_toolbar))

        with(binding) {
            // Tapping the countdown locks the map, because false is the locked state of
            // setMapLocked.
            countdown.setOnClickListener(
                ClickAction {
                    setMapLocked(false)
                }
            )
            userLastLocationButton.setOnClickListener {
                moveToLastLocation()
            }
            bearingSwitchButton.setOnClickListener {
                // Raising the flag first makes the end of this ease request hexagons for the
                // centre, as a fling does.
                pendingCameraRecenter = true
                scanForPointsMap.getMapboxMap().cameraAnimationsPlugin {
                    easeTo(CameraOptions.Builder().bearing(0.0).build())
                }
            }
            startScanningButton.setOnClickListener {
                checkLocationPermission(this@ScanForPointsMapActivity)
            }
            stopScanningButton.setOnClickListener(
                ClickAction {
                    viewModel.stopScan()
                    // Hiding the stop button lets the first countdown update of the next scan lock
                    // the map again.
                    stopScanningButton.gone()
                    startScanningButton.visible()
                }
            )
            moreInfoButton.setOnClickListener(
                ClickAction {
                    ScanForPointsOverflowBottomSheet().show(supportFragmentManager, tagOf(this@ScanForPointsMapActivity))
                }
            )
            settingsButton.setOnClickListener(
                ClickAction {
                    showScanSettings()
                }
            )
            lockButton.setOnClickListener {
                setMapLocked(true)
            }
            with(lockOverlay) {
                // Swiping clears isRefreshing, and the collector below turns that into hiding the
                // overlay.
                swipeToUnlockButton.setOnUnlockListener {
                    viewModel.isRefreshing.value = false
                }
                lifecycleScope.launch {
                    // isRefreshing is the map-lock flag.
                    viewModel.isRefreshing.collect { isLocked ->
                        if (isLocked) root.visible() else root.gone()
                    }
                }
            }

            // Bind to existing scanning service instance
            ScanForPointsService.bindToService(
                this@ScanForPointsMapActivity,
                serviceConnection
            )
            // The map's start and stop requests go to the bound service, and its countdown comes
            // back to the map.
            lifecycleScope.launch {
                // For each connection the block marks the service connected, starts a child
                // coroutine that forwards scan requests, and then collects the service's scan
                // state in the block itself.
                serviceConnection.repeatWhenConnected { service ->
                    viewModel.isServiceConnected.value = true
                    launch {
                        viewModel.scanRequests.collect { start ->
                            if (start) {
                                // The SDK's events carry the user's DID, characters 11 to 42, as
                                // their MSISDN; a shorter DID throws.
                                viewModel.getUserProfileUseCase(Unit).onSuccess { profile ->
                                    MccService.setMsisdn(applicationContext, profile.did.substring(11, 43))
                                }
                                // Scanning starts with the current scan settings whether or not
                                // the profile lookup above succeeded; the MSISDN is set only when
                                // it does.
                                service.startScanning(viewModel.scanSettingsState.value)
                                binding.progressComponent.gone()
                            } else {
                                service.stopScanning(false)
                            }
                        }
                    }
                    // Scanning and Countdown both push their time into countdownTime; any other
                    // state leaves it unchanged, so the last time stays shown.
                    service.scanState.collect { state ->
                        when (state) {
                            is ScanState.Scanning -> viewModel.countdownTime.value = state.time
                            is ScanState.Countdown -> viewModel.countdownTime.value = state.time
                            else -> Unit
                        }
                    }
                }
            }
            lifecycleScope.launchWhenCreated {
                // Each time the connection flag becomes true, the map is locked.
                viewModel.isServiceConnected.collect { isConnected ->
                    if (isConnected) setMapLocked(false)
                }
            }
            lifecycleScope.launchWhenCreated {
                // The first value is the empty start value, not a countdown: the start button stays.
                viewModel.countdownTime.drop(1).collect { countdownTime ->
                    updateCountDownTime(countdownTime)
                }
            }

            // Each fragment result key is routed to the matching helper handler, registered with
            // the helper's activity as lifecycle owner; the result bundles are not read.
            permissionHelper.apply {
                val helperActivity = activity
                val fragmentManager = helperActivity.supportFragmentManager
                fragmentManager.setFragmentResultListener("ALLOW_FINE_LOCATION_PERMISSION", helperActivity) { _, _ ->
                    onAllowFineLocationPermission()
                }
                fragmentManager.setFragmentResultListener("DECLINE_FINE_LOCATION_PERMISSION", helperActivity) { _, _ ->
                    onDeclineFineLocationPermission()
                }
                fragmentManager.setFragmentResultListener("ALLOW_NOTIFICATION_PERMISSION", helperActivity) { _, _ ->
                    onAllowNotificationPermission()
                }
                fragmentManager.setFragmentResultListener("MISSING_PERMISSIONS_REQUEST_CODE", helperActivity) { _, _ ->
                    onMissingPermissions()
                }
                fragmentManager.setFragmentResultListener("STOP_SCANNING_CHECK_REQUEST_CODE", helperActivity) { _, _ ->
                    onStopScanningCheck()
                }
                fragmentManager.setFragmentResultListener("SCAN_COMPLETE_REQUEST_CODE", helperActivity) { _, _ ->
                    onScanComplete()
                }
                fragmentManager.setFragmentResultListener("EDIT_SCAN_SETTINGS_REQUEST_CODE", helperActivity) { _, _ ->
                    onEditScanSettings()
                }

                // Runs once at creation, after all the result listeners are registered; its
                // Boolean result is not used here.
                checkPermission()
            }
        }
    }

    /**
     * Removes the camera and gesture listeners added in onCreate and unbinds from the service
     * before the superclass destroys the activity.
     */
    override fun onDestroy() {
        with(binding.scanForPointsMap) {
            camera.removeCameraAnimationsLifecycleListener(cameraAnimationsListener)
            gestures.apply {
                removeOnMoveListener(moveListener)
                removeOnRotateListener(rotateListener)
                removeOnFlingListener(flingListener)
            }

            ScanForPointsService.unbindFromService(this@ScanForPointsMapActivity, serviceConnection)

            super.onDestroy()
        }
    }
}

/**
 * Adds a GeoJSON source and a fill layer that reads it; the source goes in first because the layer
 * names it by sourceId. Fill and outline share one colour resolved from cellFillColourRes, opacity
 * is an interpolate expression built from layer.opacity, and maxZoom 19.0 is above the activity's
 * camera limit of 18, so the layer shows at every zoom the camera allows.
 */
fun addHexFillLayer(
    style: Style,
    context: Context,
    layer: ScanLayer,
    cellFillColourRes: Int,
    mapHelper: ScanForPointsMapHelper
) {
    style.addSource(geoJsonSource(layer.sourceId))
    style.addLayer(fillLayer(layer.layerId, layer.sourceId) {
        fillColor(ContextCompat.getColor(context, cellFillColourRes))
        maxZoom(19.0)
        fillOpacity(interpolate(ZoomOpacityInterpolator(layer.opacity)))
        fillOutlineColor(ContextCompat.getColor(context, cellFillColourRes))
    })
}
