package io.mivezo.data.database

import android.app.Application
import app.core.Database
import app.core.ScanSession
import com.squareup.sqldelight.Query
import io.mivezo.data.database.di.databaseDriverModule
import io.mivezo.data.database.di.databaseModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Koin-bound database stores a scan session on SQLite and tells an open query about it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun scanSessionRoundTrip() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(databaseDriverModule, databaseModule)
        }.koin
        val queries = koin.get<Database>().scanSessionsQueries
        val all = queries.getAll()
        var changes = 0
        all.addListener(object : Query.Listener { override fun queryResultsChanged() { changes++ } })

        queries.insert(ScanSession(0, "t0", "Acme", "A1", "14", "2.0", null, null, "auto", "30", null))
        val id = queries.lastInsertRowId().executeAsOne()

        assertEquals(1, changes)
        assertEquals(listOf(ScanSession(id.toInt(), "t0", "Acme", "A1", "14", "2.0", null, null, "auto", "30", null)),
            all.executeAsList())
        queries.deleteScanSession(id.toInt())
        assertEquals(emptyList<ScanSession>(), all.executeAsList())
    }
}
