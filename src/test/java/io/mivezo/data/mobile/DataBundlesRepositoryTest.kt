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
import io.mivezo.domain.profile.model.ProfileAttribute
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
        // A missing base URL skips the test rather than failing it.
        assumeTrue(ServerUrlOverride.baseUrl != null)
        // A null name gives an in-memory database, so each run starts empty.
        val driver = AndroidSqliteDriver(Database.Schema, RuntimeEnvironment.getApplication(), null)
        // The same adapter goes into the database and is tested directly below.
        val contacts = DatabaseContactColumnAdapter()
        val db = Database(driver, ContactTableAdapter(contacts), RecordTable.Adapter())
        // A contact's attributes read back whole, colons and semicolons in their values too, and the stored "name:value;.." as before.
        val attributes = listOf(ProfileAttribute("DID", "did:space:u7xQ;service=agent"), ProfileAttribute("name", "Asha; Mrema"))
        assertEquals(attributes, contacts.decode(contacts.encode(attributes)))
        // Only the first colon splits name from value, so the DID keeps its inner colons.
        assertEquals(listOf(ProfileAttribute("DID", "did:space:u7xQ"), ProfileAttribute("name", "Asha")), contacts.decode("DID:did:space:u7xQ;name:Asha"))
        val bundles = DataBundlesRepository(DataBundlesApi(standInClient()), db).observeBundles("TZ").first()
        assertEquals(listOf("1GB" to 7, "5GB" to 30), bundles.map { it.description to it.durationDays })
        // `single` fails unless exactly one bundle is featured, both in the result and in the
        // stored rows.
        assertEquals(bundles.single { it.isFeatured }.id, db.bundleQueries.getAll().executeAsList().single { it.isFeatured }.id)
    }
}
