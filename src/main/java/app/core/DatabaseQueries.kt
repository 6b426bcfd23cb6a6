/*
 * Interfaces for each table's queries, each of them a Transacter. Reads return SQLDelight Query
 * objects, which run when executed and can notify listeners when data changes; writes return
 * nothing. The overloads with a mapper build any type from a row's columns, and the plain
 * overloads give the table's row class.
 */
package app.core

import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import io.mivezo.domain.profile.model.ProfileAttribute

// The query interfaces SQLDelight generates from the .sq files in src/main/sqldelight.

interface AccountAssetsQueries : Transacter {
    /**
     * The mapper receives one row's assetId and amount, both as text, and its result type becomes
     * the Query's type.
     */
    fun <T : Any> get(mapper: (assetId: String, amount: String) -> T): Query<T>
    fun get(): Query<io.mivezo.data.sqldelight.data.Account>
    fun clear()
    fun insert(account: io.mivezo.data.sqldelight.data.Account)
}

interface AssetsQueries : Transacter {
    fun insert(asset: io.mivezo.data.sqldelight.data.Asset)
    fun get(id: String): Query<io.mivezo.data.sqldelight.data.Asset>
    fun clear()
}

interface BundleQueries : Transacter {
    /**
     * The mapper parameters follow the bundle columns in order: price is text and volume is a
     * Long.
     */
    fun <T : Any> getAll(mapper: (
        id: String, name: String, description: String, price: String, currency: String,
        isFeatured: Boolean, durationDays: Int, isEnabled: Boolean, volume: Long, country: String,
    ) -> T): Query<T>
    fun getAll(): Query<Bundle2>
    fun <T : Any> get(id: String, mapper: (
        id: String, name: String, description: String, price: String, currency: String,
        isFeatured: Boolean, durationDays: Int, isEnabled: Boolean, volume: Long, country: String,
    ) -> T): Query<T>
    fun insert(bundle: Bundle2)
    fun clear()
}

interface ESimQueries : Transacter {
    /**
     * The mapper order differs from UserEsim's constructor, which puts active last; createdAt and
     * expiredAt arrive as Longs.
     */
    fun <T : Any> getAll(mapper: (id: String, active: Boolean, status: String, createdAt: Long, expiredAt: Long) -> T): Query<T>
    fun getAll(): Query<UserEsim>
    fun insert(userEsim: UserEsim)
    fun clear()
}

interface ESimPackageInfoQueries : Transacter {
    /**
     * displayName is the only nullable column, and countries arrives as one string.
     */
    fun <T : Any> get(packageTypeId: Long, mapper: (
        packageTypeId: Long, name: String, displayName: String?, data: Long, countries: String, validityDays: Int,
    ) -> T): Query<T>
    fun insert(esimPackageInfo: io.mivezo.data.sqldelight.data.Esim_package_info)
    fun clear()
}

interface ESimPackagesQueries : Transacter {
    fun clear()
}

interface StakePoolQueries : Transacter {
    fun insert(stakepool: io.mivezo.data.sqldelight.data.Stakepool)
    fun clear()
    /**
     * The count comes back as a Query<Long> to execute, not as a number.
     */
    fun countStakePool(): Query<Long>
}

interface ScanForPointsUserDataQueries : Transacter {
    /**
     * Points and positions are stored as text, so callers that need numbers must parse them.
     */
    fun <T : Any> getAll(mapper: (id: String, points: String, position: String, totalPositionCount: String) -> T): Query<T>
    fun insert(display: ScanForPointsUserDisplayData)
    fun clear()
}

interface ScanHeartbeatsQueries : Transacter {
    /**
     * Heartbeats are read and removed by Int session id, which matches session_id in
     * ScanSessionsQueries.
     */
    fun getAll(sessionId: Int): Query<ScanHeartbeat>
    fun insert(scanHeartbeat: ScanHeartbeat)
    fun removeAllHeartbeatsForSession(sessionId: Int)
    fun clear()
}

interface ScanPendingHeartbeatsQueries : Transacter {
    fun getAll(): Query<ScanPendingHeartbeats>
    /**
     * Takes raw columns instead of a row object; bralatroUids is a single string.
     */
    fun insert(hexId: String, latitude: Double, longitude: Double, mocked: Boolean, bralatroUids: String)
    fun delete(hexId: String)
    fun clear()
}

interface ScanSessionsQueries : Transacter {
    /**
     * Only session_id and the device and version columns are non-null; the start, stop and
     * heartbeat settings may be missing.
     */
    fun <T : Any> getAll(mapper: (
        session_id: Int, startTime: String?, deviceManufacturer: String, deviceModel: String,
        osVersion: String, appVersion: String, stopTime: String?, stopMethod: String?,
        heartbeatMode: String?, heartbeatInterval: String?, scanDuration: String?,
    ) -> T): Query<T>
    fun getAll(): Query<ScanSession>
    fun lastInsertRowId(): Query<Long>
    fun insert(scan_sessions: ScanSession)
    fun deleteScanSession(session_id: Int)
    fun clear()
}

/** A row of user_esim (ESim.sq). */
data class UserEsim(val id: String, val status: String, val createdAt: Long, val expiredAt: Long, val active: Boolean)

/** Column adapters of the contact table: its attributes are stored as one string. */
class ContactTableAdapter(val attributesAdapter: ColumnAdapter<List<ProfileAttribute>, String>)

class RecordTable {
    /** Column adapters of the record table; none of its columns needs one. */
    class Adapter
}

/**
 * Wraps the Android Context that driver setup needs; DriverProviderImpl holds it.
 */
class AndroidDriverContext(val context: android.content.Context)

interface DriverProvider

class DriverProviderImpl(val driverContext: AndroidDriverContext) : DriverProvider
