/*
 * Collects one-off measurement snapshots for a SIM: location, cell signal, network link state and,
 * optionally, a Wi-Fi scan. It starts sources of a shared NetworkStateRepository on the main
 * thread, then blocks the calling thread until their Rx streams emit or time out. A lazily created
 * singleton holding the application context serves all callers. getSnapshot and
 * isLocationAvailable both follow the order start, wait, read, stop, so on the main thread the
 * posted start calls could not run until each wait ended. Background Wi-Fi scans are rate-limited
 * by up to four timestamps in shared preferences, checked by isWifiScanAllowed and written by
 * recordWiFiScan.
 */
package com.bralatro.mcc.api.types

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import app.core.ClientEvent
import app.core.NetworkStateRepository
import androidx.core.content.PermissionChecker
import app.core.SimTelephony
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function4
import app.core.TimeOffsetManager
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.MccServiceSettings
import io.mivezo.app.R
import com.bralatro.mcc.api.locationupdates.PassiveGpsHeartbeatJob
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.workers.getDataCollection
import com.bralatro.mcc.api.workers.getJsonServiceObject
import java.util.Objects
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Provides snapshots of the current location, cellular network data and Wi-Fi scan state.
 * Note that application must have location permission provided by the user.
 */
@Keep
class DataSnapshotProvider private constructor(private val context: Context) {

    /**
     * Upper bound in milliseconds on waiting for scan results once WifiManager.startScan has
     * accepted a scan.
     */
    private val wifiObservableTimeout = 5000L
    /**
     * Used twice in getSnapshot, once for the combined wait and once for the network location
     * fallback, so location waits alone can reach 60 seconds.
     */
    private val locationObservableTimeout = 30000L
    /**
     * Short 200 ms wait used when location isn't requested and for the follow-up wait on missing
     * link stats or neighbour cells.
     */
    private val nonLocationObservableTimeout = 200L

    @Keep
    companion object {
        /**
         * Guards creation of the singleton.
         */
        private val LOCK = Any()

        /**
         * Volatile so a thread reading outside the lock sees a fully constructed instance.
         */
        @Volatile
        private var instance: DataSnapshotProvider? = null

        /**
         * Double-checked locking: only the first call creates the instance, and later calls ignore
         * their context argument. The application context is stored, so the singleton never holds
         * an Activity.
         */
        fun getInstance(context: Context): DataSnapshotProvider {
            val res = instance ?: synchronized(LOCK) {
                instance ?: DataSnapshotProvider(
                    context.applicationContext
                )
                    .also {
                        instance = it
                    }
            }
            return res
        }

        /**
         * Returns null until getInstance(context) has run at least once; it never creates an
         * instance.
         */
        fun getInstance(): DataSnapshotProvider? {
            return instance ?: synchronized(LOCK) {
                instance
            }
        }
    }

    /**
     * Returns the current data snapshot for the given SIM.
     *
     * @param simIdentifier SIM to collect the data for
     * @param withLocation whether to wait for GPS and network location
     * @param withWifiHotspots whether to run a Wi-Fi scan, if enabled in settings
     * @return data collection snapshot, or null if location permission isn't granted or no location provider is enabled
     */
    @SuppressLint("CheckResult")
    fun getSnapshot(simIdentifier: SimIdentifier,
                    withLocation: Boolean = true,
                    withWifiHotspots: Boolean = true
    ): DataCollection? {

        // Returns before any source is started, so nothing needs stopping on this path.
        if (!BralatroTools.isSufficientLocPermGranted(context)
            || !BralatroTools.isAnyLocationProviderEnabled(context)
        ) {
            return null
        }

        SimTelephony.SimUtils.initialize(context)

        // Start calls are posted to the main looper, while this thread later blocks in
        // blockingFirst.
        val handler = Handler(Looper.getMainLooper())
        val networkStateRepository = NetworkStateRepository.getInstance(context, simIdentifier)

        // The network location source, used below as a fallback when GPS yields no fix.
        val geoTimeSource = networkStateRepository.networkLocationSource

        // Posting is asynchronous, so the streams below may be subscribed before the sources
        // start. combineLatest still waits for a first value from each.
        handler.post {
            if (withLocation) networkStateRepository.startGpsLocation()
            networkStateRepository.startCellDataSource(null)
            networkStateRepository.startNetworkDataSource(null)
        }

        val networkDataSource = networkStateRepository.networkSource

        // Either the mobile data flag or the connectivity flag fills the Boolean slot of the
        // combined streams.
        val  networkConnectivitySource = networkStateRepository.networkSource.mobileDataSubject
            .mergeWith(networkStateRepository.networkSource.connectivitySubject)

        val gpsLocationSource = networkStateRepository.locationSource.location

        val cellDataSource = networkStateRepository.cellSource.integerSignal

        // Both observables emit once every one of their sources has produced a value
        Objects.requireNonNull(networkDataSource.stringCache, "source1 is null")
        // These checks throw NullPointerException before the try block, so it is not caught there.
        Objects.requireNonNull(gpsLocationSource, "source2 is null")
        Objects.requireNonNull(cellDataSource, "source3 is null")
        Objects.requireNonNull(networkConnectivitySource, "source4 is null")
        // The combiner result is thrown away. The combined Observable only marks the moment when all
        // sources have a value.
        val observableLocation = Observable.combineLatest(
            networkDataSource.stringCache,
            gpsLocationSource,
            cellDataSource,
            networkConnectivitySource,
            Function4 { _: String, _: ClientEvent, _: Int, _: Boolean -> }
        )
        // Same gate without the GPS stream, used when withLocation is false.
        val observableNonLocation = Observable.combineLatest(
            networkDataSource.stringCache,
            cellDataSource,
            networkConnectivitySource,
            Function3 { _: String, _: Int, _: Boolean -> }
        )

        // A timeout or stream error is swallowed, and the snapshot is built from whatever the
        // sources hold. For example, with withLocation false, the wait ends after at most 200 ms.
        try {
            (if (withLocation) {
                observableLocation.timeout(locationObservableTimeout, TimeUnit.MILLISECONDS)
            } else {
                observableNonLocation.timeout(nonLocationObservableTimeout, TimeUnit.MILLISECONDS)
            }).blockingFirst()
        } catch (ignored: Exception) {
        }

        // Fallback when GPS gave no fix. Network location runs only if a background scan is
        // allowed, and a fix that arrives is recorded as a Wi-Fi scan against the hourly limit.
        if (withLocation) {
            if (networkStateRepository.getLocationState() == null && isWifiScanAllowed(context)) {
                handler.post { networkStateRepository.startNetworkLocation() }
                try {
                    geoTimeSource.location.timeout(
                        locationObservableTimeout,
                        TimeUnit.MILLISECONDS
                    ).blockingFirst()
                } catch (ignored: Exception) {
                }
                if (geoTimeSource.location.getValue() != null) {
                    recordWiFiScan(context)
                }
            }

            // Persists the latest fix through PassiveGpsHeartbeatJob, whether it came from GPS or
            // the fallback above.
            if (networkStateRepository.getLocationState() != null) {
                PassiveGpsHeartbeatJob.INSTANCE.saveLastRecordedLocation(
                    networkStateRepository.getLocationState()?.latitude, networkStateRepository.getLocationState()?.longitude, context.getSharedPreferences(
                        "com.bralatro.mcc.sdk.SHARED_PREFERNCES",
                        Context.MODE_PRIVATE
                    )
                )
            }
        }

        // Stays false unless scan results arrive within wifiObservableTimeout.
        var successfulWifiScan = false

        // Hotspot collection is enabled per network operator, keyed by the SIM's MCC/MNC string.
        val mccMnc = BralatroTools.getSimMccMnc(context, simIdentifier).toString()
        val collectWifiHotspots = MccServiceSettings.getCollectWifiHotspots(context, mccMnc)

        //Wifi hotspots collection for the providers with hotspots collection disabled through settings will be skipped
        if (collectWifiHotspots && withWifiHotspots) {
            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.CHANGE_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (isWifiScanAllowed(context)) {
                    val wifiMgr = context.applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager
                    //One-off Wi-Fi scan, waiting up to wifiObservableTimeout for its results
                    if (wifiMgr.startScan()) {
                        BralatroTools.log(javaClass.simpleName, "Recording successful Wi-Fi scan")
                        recordWiFiScan(context)
                        // The timestamp is recorded before results arrive, so an accepted scan
                        // counts toward the limit even if this wait times out and yields false.
                        successfulWifiScan = try {
                            networkDataSource.scanResultsSubject
                                .timeout(wifiObservableTimeout, TimeUnit.MILLISECONDS)
                                .blockingFirst()
                        } catch (ignored: Exception) {
                            false
                        }
                    } else {
                        BralatroTools.log(javaClass.simpleName, "Wi-Fi scan hasn't been successful, most likely throttled")
                    }
                } else {
                    BralatroTools.log(javaClass.simpleName, "Wi-Fi scan not allowed, hourly limit reached")
                }
            } else {
                BralatroTools.log(javaClass.simpleName, "CHANGE_WIFI_STATE permission not granted, skipping Wi-Fi scan")
            }
        }

        // true when the link stats / neighbour cells haven't been collected yet
        val linkStats = !networkDataSource.hasLinkStats
        // Negated like linkStats, so true means neighbour cells are still missing.
        val neighbours = !networkStateRepository.cellSource.hasNeighbours

        if (linkStats || neighbours) {

            // Both missing: restart both sources and wait on the non-location gate. Only
            // neighbours missing (the !linkStats branch): restart the cell source and wait on its
            // signal. Only link stats missing: restart the network source and wait on the string
            // cache plus connectivity. Each branch waits at most 200 ms, and failures are
            // swallowed.
            try {
                (if (linkStats && neighbours) {
                    handler.post {
                        networkStateRepository.startCellDataSource(null)
                        networkStateRepository.startNetworkDataSource(null)
                    }
                    observableNonLocation.timeout(nonLocationObservableTimeout, TimeUnit.MILLISECONDS)
                } else if (!linkStats) {
                    handler.post { networkStateRepository.startCellDataSource(null) }
                    cellDataSource.timeout(nonLocationObservableTimeout, TimeUnit.MILLISECONDS)
                } else {
                    val observableLinkStats = Observable.combineLatest(
                        networkDataSource.stringCache,
                        networkConnectivitySource,
                        BiFunction { _: String, _: Boolean -> }
                    )
                    handler.post { networkStateRepository.startNetworkDataSource(null) }
                    observableLinkStats.timeout(nonLocationObservableTimeout, TimeUnit.MILLISECONDS)
                }).blockingFirst()
            } catch (ignored: Exception) {
            }

        }


        // Built from the repository state while the sources are still running, so it reads what
        // they gathered.
        val dataCollection = getDataCollection(context, networkStateRepository, successfulWifiScan, simIdentifier)

        // Location sources are stopped only when they were started above.
        if (withLocation) {
            networkStateRepository.stopGpsLocation()
            networkStateRepository.stopNetworkLocation()
        }

        networkStateRepository.stopCellDataSource(false)
        networkStateRepository.stopNetworkDataSource(false)

        return dataCollection
    }

    /**
     * In the foreground a scan is always allowed. In the background at most four scans are allowed
     * per rolling hour.
     */
    private fun isWifiScanAllowed(context: Context): Boolean {
        var res = true

        val isForeground = BralatroTools.isApplicationInForeground(context)
        if (isForeground) {
            return true
        }

        val sharedPreferences = context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERENCES_TIMESTAMPS", 0)
        val stringSet = sharedPreferences.getStringSet(
            context.getString(R.string.SHARED_PREF_KEY_WIFI_SCAN_TIMESTAMPS),
            LinkedHashSet()
        )
        val longSet: MutableSet<String> = HashSet()
        // Copies the stored set, because a set returned by getStringSet must not be modified in
        // place.
        longSet.addAll(stringSet as java.util.HashSet<String>)

        // With fewer than four stored timestamps, scanning is allowed. Otherwise the TreeSet's
        // first string is the oldest one, since strings of equal length sort like numbers.
        // Example: scans at t, t+10, t+20 and t+30 minutes block scans until t+60 minutes have
        // passed, because the gap must exceed 3,600,000 ms.
        if (longSet.size >= 4) {
            val timestampSet: MutableSet<String> = TreeSet()
            timestampSet.addAll(longSet)

            val now = System.currentTimeMillis()
            val lastTimestamp = timestampSet.first() as String
            res = now - lastTimestamp.toLong() > 3600000
        }

        return res
    }

    /**
     * Only background scans are recorded, which matches isWifiScanAllowed letting foreground scans
     * through unchecked.
     */
    private fun recordWiFiScan(context: Context) {
        if (!BralatroTools.isApplicationInForeground(context)) {
            val now = TimeOffsetManager.getCorrectedTimeMillis()
            val sharedPreferences = context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERENCES_TIMESTAMPS", 0)
            val stringSet = sharedPreferences.getStringSet(
                context.getString(R.string.SHARED_PREF_KEY_WIFI_SCAN_TIMESTAMPS),
                LinkedHashSet()
            )
            val longSet: MutableSet<String> = HashSet()
            longSet.addAll(stringSet as java.util.HashSet<String>)

            //Keep only the 4 most recent timestamps, dropping the oldest one.
            if (longSet.size < 4) {
                longSet.add(java.lang.Long.toString(now))
            } else {
                // Example: stored t1<t2<t3<t4 becomes t2, t3, t4, now, so the set never grows past
                // four.
                val timestampSet: MutableSet<String> = TreeSet()
                timestampSet.addAll(longSet)
                val lastTimestamp = timestampSet.first() as String
                timestampSet.remove(lastTimestamp)
                timestampSet.add(java.lang.Long.toString(now))
                longSet.clear()
                longSet.addAll(timestampSet)
            }
            val editor = sharedPreferences.edit()
            editor.putStringSet(
                context.getString(R.string.SHARED_PREF_KEY_WIFI_SCAN_TIMESTAMPS),
                longSet
            )
            // commit writes synchronously, so a following isWifiScanAllowed call sees the new
            // timestamp.
            editor.commit()
        }
    }

    /**
     * Returns location availability to be ready for collection session.
     *
     * Waits up to 30 seconds for a GPS location and, if none arrives, up to 30 seconds for a network location.
     * @return true if location is available
     */
    @SuppressLint("CheckResult")
    fun isLocationAvailable(): Boolean {
        // Only ACCESS_FINE_LOCATION is checked here, unlike the helper checks in getSnapshot.
        val isLocationPermissionGranted = PermissionChecker.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!isLocationPermissionGranted) {
            return false
        }

        val handler = Handler(Looper.getMainLooper())
        // Repository instance fetched without a SIM identifier.
        val networkStateRepository
                = NetworkStateRepository.getInstance(context)
        handler.post {
            networkStateRepository.startGpsLocation()
        }

        val geoTimeSource = networkStateRepository.locationSource
        try {
            // Timeout is swallowed; the outcome is read from the repository state afterwards.
            geoTimeSource.location.timeout(30, TimeUnit.SECONDS).blockingFirst()
        } catch (ignored: Exception) {
        }

        val locationCollection = networkStateRepository.getLocationState()
        val networkLocationSource = networkStateRepository.networkLocationSource

        // No GPS fix: try network location. With a fix: persist it as the last recorded location.
        if (locationCollection == null) {
            handler.post { networkStateRepository.startNetworkLocation() }
            try{
                networkLocationSource.location.timeout(30, TimeUnit.SECONDS).blockingFirst()
            } catch (ignored: Exception) {
            }
        } else {
            PassiveGpsHeartbeatJob.INSTANCE.saveLastRecordedLocation(
                networkStateRepository.getLocationState()?.latitude,
                networkStateRepository.getLocationState()?.longitude,
                context.getSharedPreferences(
                    "com.bralatro.mcc.sdk.SHARED_PREFERNCES",
                    Context.MODE_PRIVATE
                )
            )
        }

        // True when either GPS state or the network location stream holds a value after the waits.
        val isLocationAvailable: Boolean = (networkStateRepository.getLocationState()
                != null
                || networkLocationSource.location.getValue() != null)

        // Both sources are stopped unconditionally, including network location that was never
        // started on the GPS-fix path.
        networkStateRepository.stopGpsLocation()
        networkStateRepository.stopNetworkLocation()

        return isLocationAvailable
    }

    /**
     * Returns the service point JSON for the given SIM.
     *
     * @param simIdentifier SIM to build the service point for
     *
     * @return service point JSONObject, or an empty JSONObject if ACCESS_FINE_LOCATION isn't granted
     */
    fun getServicePoint(simIdentifier: SimIdentifier): JSONObject {
        // Without fine location permission, an empty JSONObject is returned, never null.
        return if (PermissionChecker.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getJsonServiceObject(context, simIdentifier)
        } else {
            JSONObject()
        }
    }

}
