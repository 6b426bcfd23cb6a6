/*
 * Joins the SQLDelight runtime to the app's Database interface over one Android SQLite driver. The
 * class is the transacter that every query object shares. It builds one query object per table,
 * passing itself so that a query object can reach another's listener list. Its Schema creates all
 * tables the first time the database file is opened. Two column adapters come in from outside and
 * are kept for the query objects that map the contact and record columns.
 */
package io.mivezo.data.sqldelight.data

import app.core.ContactTableAdapter
import app.core.Database
import app.core.RecordTable
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

/** What SQLDelight generates for Database: the Queries objects and the schema of the .sq files. */
internal class DatabaseImpl(
    driver: AndroidSqliteDriver,
    internal val contactAdapter: ContactTableAdapter,
    internal val recordAdapter: RecordTable.Adapter,
) : TransacterImpl(driver), Database {
    /**
     * Property initialisers run in declaration order after TransacterImpl's constructor. Each
     * query object therefore receives a DatabaseImpl whose later fields may still be null.
     * TransactionQueriesImpl reads database.transactionQueries only inside insert and clear, never
     * in its constructor, so it sees the field only after construction is finished.
     */
    override val accountAssetsQueries = AccountAssetsQueriesImpl(this, driver)
    override val assetsQueries = AssetsQueriesImpl(this, driver)
    override val bundleQueries = BundleQueriesImpl(this, driver)
    override val eSimQueries = ESimQueriesImpl(this, driver)
    override val eSimPackageInfoQueries = ESimPackageInfoQueriesImpl(this, driver)
    override val eSimPackagesQueries = ESimPackagesQueriesImpl(this, driver)
    override val scanForPointsUserDataQueries = ScanForPointsUserDataQueriesImpl(this, driver)
    override val scanHeartbeatsQueries = ScanHeartbeatsQueriesImpl(this, driver)
    override val scanPendingHeartbeatsQueries = ScanPendingHeartbeatsQueriesImpl(this, driver)
    override val scanSessionsQueries = ScanSessionsQueriesImpl(this, driver)
    override val stakePoolQueries = StakePoolQueriesImpl(this, driver)
    override val transactionQueries = TransactionQueriesImpl(this, driver)

    /**
     * The driver calls this schema when it opens a database file, with create for a new file and
     * migrate when the stored version differs from version.
     */
    object Schema : SqlDriver.Schema {
        // The driver compares this number with the version stored in the file to choose between
        // create and migrate.
        override val version: Int get() = 1

        // Each statement runs through driver.execute with no statement identifier and zero bound
        // parameters. None of the tables declares a foreign key, so the order of the list does not
        // matter. Kotlin Booleans are stored as INTEGER (isNft, isValid, active, mocked). Token
        // amounts and asset amounts are TEXT, and prices, pool figures and coordinates are REAL.
        // The row classes Account, Asset, Stakepool and Esim_package_info mirror these columns and
        // their nullability.
        override fun create(driver: SqlDriver) {
            listOf(
                """CREATE TABLE account (assetId TEXT NOT NULL PRIMARY KEY, amount TEXT NOT NULL)""",
                """CREATE TABLE asset (id TEXT NOT NULL PRIMARY KEY, tokenName TEXT NOT NULL, name TEXT, policyId TEXT NOT NULL,
                    fingerprint TEXT NOT NULL, isNft INTEGER NOT NULL, description TEXT, ticker TEXT, url TEXT, logo TEXT,
                    decimals INTEGER, image TEXT, mintDate TEXT, mediaType TEXT, files TEXT, otherProperties TEXT,
                    isValid INTEGER NOT NULL)""",
                """CREATE TABLE bundle (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, description TEXT NOT NULL,
                    price TEXT NOT NULL, currency TEXT NOT NULL, isFeatured INTEGER NOT NULL, durationDays INTEGER NOT NULL,
                    isEnabled INTEGER NOT NULL, volume INTEGER NOT NULL, country TEXT NOT NULL)""",
                """CREATE TABLE user_esim (id TEXT NOT NULL PRIMARY KEY, active INTEGER NOT NULL, status TEXT NOT NULL,
                    createdAt INTEGER NOT NULL, expiredAt INTEGER NOT NULL)""",
                """CREATE TABLE esim_package_info (packageTypeId INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL,
                    displayName TEXT, data INTEGER NOT NULL, countries TEXT NOT NULL, validityDays INTEGER NOT NULL)""",
                """CREATE TABLE esim_package (packageTypeId INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL,
                    data INTEGER NOT NULL, countries TEXT NOT NULL, price REAL NOT NULL, validityDays INTEGER NOT NULL,
                    utilityCoin TEXT NOT NULL, countryCode TEXT NOT NULL)""",
                """CREATE TABLE scan_sessions (session_id INTEGER PRIMARY KEY NOT NULL, start_time TEXT,
                    device_manufacturer TEXT NOT NULL, device_model TEXT NOT NULL, os_version TEXT NOT NULL,
                    app_version TEXT NOT NULL, stop_time TEXT, stop_method TEXT, heartbeat_mode TEXT,
                    heartbeat_interval TEXT, scan_duration TEXT)""",
                """CREATE TABLE scan_heartbeats (heartbeat_id INTEGER PRIMARY KEY NOT NULL, session_id INTEGER NOT NULL,
                    heartbeat_count INTEGER NOT NULL, timestamp TEXT NOT NULL, battery_state TEXT NOT NULL,
                    battery_level INTEGER NOT NULL, is_screen_on INTEGER NOT NULL, connection_type TEXT NOT NULL,
                    latitude REAL, longitude REAL, mocked INTEGER NOT NULL, bralatro_uids TEXT)""",
                """CREATE TABLE scan_pending_heartbeats (id INTEGER PRIMARY KEY NOT NULL, hex_id TEXT NOT NULL,
                    latitude REAL NOT NULL, longitude REAL NOT NULL, mocked INTEGER NOT NULL, bralatro_uids TEXT NOT NULL)""",
                """CREATE TABLE scan_for_points_user_display_data (id TEXT NOT NULL PRIMARY KEY, points TEXT NOT NULL,
                    position TEXT NOT NULL, total_position_count TEXT NOT NULL)""",
                """CREATE TABLE stakepool (id TEXT NOT NULL PRIMARY KEY, pledge REAL NOT NULL, marginCost REAL NOT NULL,
                    fixedCost REAL NOT NULL, roaLifetime REAL NOT NULL, roaLastMonth REAL NOT NULL, saturation REAL NOT NULL,
                    name TEXT NOT NULL, iconUrl TEXT NOT NULL, rank INTEGER NOT NULL)""",
                """CREATE TABLE wallet_tx (hash TEXT NOT NULL PRIMARY KEY, record TEXT NOT NULL)""",
            ).forEach { driver.execute(null, it, 0) }
        }

        // The body is empty, so changing version runs no statements against an existing file.
        override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {}
    }
}
