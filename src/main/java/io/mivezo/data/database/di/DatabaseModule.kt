/*
 * Lazily builds a Koin module whose single Database opens a SQLite file through an
 * AndroidSqliteDriver, so AndroidDriverContext must also be registered, as databaseDriverModule
 * does.
 */
package io.mivezo.data.database.di

import app.core.AndroidDriverContext
import app.core.ContactTableAdapter
import app.core.Database
import app.core.DriverProvider
import app.core.DriverProviderImpl
import app.core.RecordTable
import com.squareup.sqldelight.android.AndroidSqliteDriver
import io.mivezo.data.database.DatabaseContactColumnAdapter
import org.koin.dsl.module

val databaseModule by lazy {
    module {
        single<Database> {
            val deps = get<AndroidDriverContext>()
            val driver = AndroidSqliteDriver(
                schema = Database.Schema,
                context = deps.context,
                name = "wm_db.db"
            )
            // Contact attribute lists are stored as one string through
            // DatabaseContactColumnAdapter.
            Database(driver, ContactTableAdapter(DatabaseContactColumnAdapter()), RecordTable.Adapter())
        }

        // Factory scope: each lookup gets a new DriverProviderImpl.
        factory<DriverProvider> { DriverProviderImpl(get()) }

    }
}
