/*
 * Declares the SQLDelight database as one interface that exposes a Queries object for each table
 * group. The database is itself a Transacter, so calls can be grouped in one transaction. The
 * companion's invoke lets callers write Database(driver, ...), while DatabaseImpl does the work.
 */
package app.core

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import io.mivezo.data.sqldelight.data.DatabaseImpl

/** The app's SQLDelight database (wm_db.db): one Queries object per .sq file. */
interface Database : Transacter {
    val accountAssetsQueries: AccountAssetsQueries
    val assetsQueries: AssetsQueries
    val bundleQueries: BundleQueries
    val eSimQueries: ESimQueries
    val eSimPackageInfoQueries: ESimPackageInfoQueries
    val eSimPackagesQueries: ESimPackagesQueries
    val scanForPointsUserDataQueries: ScanForPointsUserDataQueries
    val scanHeartbeatsQueries: ScanHeartbeatsQueries
    val scanPendingHeartbeatsQueries: ScanPendingHeartbeatsQueries
    val scanSessionsQueries: ScanSessionsQueries
    val stakePoolQueries: StakePoolQueries
    val transactionQueries: TransactionQueries

    companion object {
        /**
         * Schema is read from DatabaseImpl on each access; the driver uses it to create the
         * tables.
         */
        val Schema: SqlDriver.Schema get() = DatabaseImpl.Schema

        /**
         * Only the contact and record tables take adapters, and they are passed on to DatabaseImpl
         * in this order.
         */
        operator fun invoke(
            driver: AndroidSqliteDriver,
            contactAdapter: ContactTableAdapter,
            recordAdapter: RecordTable.Adapter,
        ): Database = DatabaseImpl(driver, contactAdapter, recordAdapter)
    }
}
