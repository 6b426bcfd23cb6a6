/*
 * Builds the app's SQLDelight database on Robolectric's SQLite and lets DataBundlesRepository fill
 * it from the server at mivezo.server.url. The first list emitted for Tanzania is checked against
 * the expected bundles and against the table itself. The test is skipped when no server URL is
 * set.
 */
package io.mivezo.data.mobile

import android.app.Application
import app.core.ContactTableAdapter
import app.core.Database
import app.core.RecordTable
import com.squareup.sqldelight.android.AndroidSqliteDriver
import io.mivezo.data.alchemypay.standInClient
import io.mivezo.data.database.DatabaseContactColumnAdapter
import io.mivezo.data.mobile.remote.DataBundlesApi
import io.mivezo.data.mobile.repository.DataBundlesRepository
import io.mivezo.data.remote.ServerUrlOverride
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bundles of a country reach the reader through the database table, refreshed from the stand-in (run with -Dmivezo.server.url). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBundlesRepositoryTest {

    @Test
    fun theCountrysBundlesAreStoredAndListedWithDaysAndVolume() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        // A null name gives an in-memory database, so every run starts with empty tables.
        val driver = AndroidSqliteDriver(Database.Schema, RuntimeEnvironment.getApplication(), null)
        val db = Database(driver, ContactTableAdapter(DatabaseContactColumnAdapter()), RecordTable.Adapter())
        // first() takes only the first emission. The test therefore relies on that emission
        // already holding the server's bundles as read back from the table.
        val bundles = DataBundlesRepository(DataBundlesApi(standInClient()), db).observeBundles("TZ").first()
        assertEquals(listOf("1GB" to 7, "5GB" to 30), bundles.map { it.description to it.durationDays })
        // The featured bundle in the list and the featured row in the table must be the same one;
        // single() also fails if either holds more than one.
        assertEquals(bundles.single { it.isFeatured }.id, db.bundleQueries.getAll().executeAsList().single { it.isFeatured }.id)
    }
}
