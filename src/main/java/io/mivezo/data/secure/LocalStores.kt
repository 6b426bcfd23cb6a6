/*
 * Each class empties one local store behind a shared clear(): cache files, home settings, scan
 * tables or the user's database rows.
 */
package io.mivezo.data.secure

import android.content.Context
import app.core.CacheManager
import app.core.ContactStore
import app.core.CredentialStore
import app.core.Database
import app.core.HomeSettings
import app.core.SessionStore
import app.core.Storage

/** The files the app keeps in its cache directory. */
class AppCacheManager(private val context: Context) : CacheManager {
    override fun clear() {
        // listFiles gives null when the directory can't be listed, and then nothing is removed.
        // The cache directory itself is never deleted.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}

/** The home screen's saved item positions. */
class HomeScreenStorage(private val settings: HomeSettings) : Storage {
    override fun clear() = settings.clear()
}

/** The scan sessions and their heartbeats, sent or pending, in the app's database. */
class ScanSessionStore(private val database: Database) : SessionStore {
    override fun clear() {
        // Empties sessions, then heartbeats, then pending heartbeats, in that order.
        database.scanSessionsQueries.clear()
        database.scanHeartbeatsQueries.clear()
        database.scanPendingHeartbeatsQueries.clear()
    }
}

/** The rows of the app's database that belong to the signed-in user: bought bundles, scan display data. */
class AccountDatabaseStore(private val database: Database) : ContactStore, CredentialStore {
    /**
     * One clear serves both ContactStore and CredentialStore.
     */
    override fun clear() {
        database.bundleQueries.clear()
        database.scanForPointsUserDataQueries.clear()
    }
}
