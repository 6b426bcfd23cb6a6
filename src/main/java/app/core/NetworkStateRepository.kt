/*
 * Keeps one repository per SIM that owns battery, location, cell, network and telephony sources
 * and forwards location updates into LiveData. getInstance first reads a volatile, never-mutated
 * map without locking; on a miss it locks, checks again, and publishes a new map that includes the
 * new instance. The GPS and network-location start methods create the shared CompositeDisposable
 * if needed and drop any earlier subscription. They then request location access and subscribe to
 * the source's updates, posting each event to the matching LiveData; the stop methods undo both.
 * Cell and network sources are started and stopped by plain delegation.
 */
package app.core

import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData

import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.datacollectorlib.dataSources.TelephonyStateSource

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class NetworkStateRepository(context: Context, simId: SimIdentifier) {
    var disposables: CompositeDisposable? = null
    private var gpsSubscription: Disposable? = null
    private var networkLocationSubscription: Disposable? = null

    private val girdDownDistribution = MutableLiveData<ClientEvent>()
    private val girdUpDistribution = MutableLiveData<ClientEvent>()
    @JvmField val locationStateFlow = MutableLiveData<ClientEvent>()
    private val networkLocationStateFlow = MutableLiveData<ClientEvent>()
    private val cellStateFlow = MutableLiveData<ClientEvent>()
    private val networkStateFlow = MutableLiveData<ClientEvent>()

    val telephonyDataSource = BatteryMonitor(context)
    @JvmField val locationSource = LocationTracker(context)
    @JvmField val cellSource = CellInfoCollector(context, simId)
    val networkLocationSource = LocationTracker(context, LocationManager.NETWORK_PROVIDER)
    @JvmField val networkSource = NetworkDataSource(context, simId)
    val telephonyStateSource = TelephonyStateSource(context, simId)

    companion object Factory {

        // Returns the cached repository for the SIM, creating it on first use.
        fun getInstance(context: Context? = null, simIdentifier: SimIdentifier = SimIdentifier.PRIMARY): NetworkStateRepository {
            // Lock-free fast path: the volatile read sees any map already published by another
            // thread.
            val instance = instances[simIdentifier]
            if (instance != null) {
                return instance
            }
            synchronized(this.instanceLock) {
                // Checked again under the lock because another thread may have created the
                // instance after the fast path missed.
                var instance2 = instances[simIdentifier]
                if (instance2 == null) {
                    // A context is needed only on first creation for a SIM, so later calls may
                    // pass none; a missing one here throws IllegalStateException.
                    checkNotNull(context) { "Context must not be null when creating a new instance of NetworkStateRepository." }
                    // Passes the application context so the cached, long-lived repository does not
                    // keep the caller's context.
                    instance2 = NetworkStateRepository(context.applicationContext, simIdentifier)
                    // Builds a new map instead of mutating the old one, so readers on the fast
                    // path see either the old or the new complete map.
                    val update = instances + (simIdentifier to instance2)
                    instances = update
                }
                return instance2
            }
        }

        @Volatile
        private var instances: Map<SimIdentifier, NetworkStateRepository> = mapOf()
        private val instanceLock = Any()
    }

    // gps states
    fun getLocationState(): ClientEvent? { return locationSource.updates.value }

    // get sources for cell mapping
    fun getLocationSource(): LocationTracker { return locationSource }

    fun startCellDataSource(isServingCell:Boolean?) {
        cellSource.CellSourceCallbacks(isServingCell)
    }
    fun stopCellDataSource(forceStop:Boolean) {
        cellSource.stopCellSourceCallbacks(forceStop)
    }

    fun startNetworkDataSource(isRoamingUp:Boolean?) {

        networkSource.NetworkListeners(isRoamingUp)
    }
    fun stopNetworkDataSource(forceStop1:Boolean) {
        networkSource.stopNetworkListeners(forceStop1)
    }

    fun startGpsLocation() {
        // Created lazily here; the stop methods never clear it, so it is reused across restarts.
        if (disposables == null) disposables = CompositeDisposable()
        // Dropping the previous subscription keeps repeated start calls from stacking subscribers
        // that would post every event twice.
        gpsSubscription?.let { disposables?.remove(it); it.dispose() }
        locationSource.getLocationAccess()
        // postValue lets updates arrive from any thread, and the handle is kept so stopGpsLocation
        // can dispose exactly this subscription.
        disposables?.add(locationSource.updates.subscribe { locationStateFlow.postValue(it) }.also { gpsSubscription = it })
    }

    fun stopGpsLocation() {
        // Disposes only the GPS subscription and leaves the composite usable for later adds.
        gpsSubscription?.let { this.disposables?.remove(it); it.dispose() }
        locationSource.stopLocationAccess()
    }

    fun startNetworkLocation() {
        if (disposables == null) disposables = CompositeDisposable()
        networkLocationSubscription?.let { disposables?.remove(it); it.dispose() }
        networkLocationSource.getLocationAccess()
        disposables?.add(networkLocationSource.updates.subscribe { networkLocationStateFlow.postValue(it) }.also { networkLocationSubscription = it })
    }

    fun stopNetworkLocation() {
        // Mirrors stopGpsLocation for the network-provider tracker, leaving the shared composite
        // usable.
        networkLocationSubscription?.let { disposables?.remove(it); it.dispose() }
        networkLocationSource.stopLocationAccess()
    }
}
