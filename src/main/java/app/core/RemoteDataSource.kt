/*
 * Two suspending fetches: one returns the version config, the other takes an id and returns
 * nothing.
 */
package app.core

/**
 * The app's remote configuration: the version config, and the feature flags of a country.
 */
interface RemoteDataSource {
    suspend fun fetchSummary(): VersionConfig

    suspend fun fetchDetails(id: String)
}
