/*
 * Compares the installed version code with the fetched remote summary and returns one of three
 * results: forced update, optional update or up to date. Any Exception thrown by the fetch or by
 * the comparison yields UpToDate instead of reaching the caller.
 */
package io.mivezo.domain.config.usecase

import app.core.AppConfig
import app.core.RemoteDataSource
import io.mivezo.domain.config.model.UpdateInfo
import io.mivezo.domain.core.usecase.UseCase

class CheckVersionConfigUseCase(
    private val configStore: AppConfig,
    private val remoteConfig: RemoteDataSource,
) : UseCase<Unit, UpdateCheckResult>(null) {

    override suspend fun execute(input: Unit): UpdateCheckResult {
        val config = try {
            remoteConfig.fetchSummary()
        } catch (_: Exception) {
            return UpdateCheckResult.UpToDate.INSTANCE
        }

        // A null blockedVersions list counts as not blocked, because comparing with == true turns
        // the null result into false.
        val isBlocked = config.blockedVersions?.contains(configStore.versionCode) == true
        val downloadSource = config.platformUrls
        val changelog = config.changelog

        return try {
            // Blocked versions and versions below the supported minimum must update
            return if (isBlocked || config.minVersion > configStore.versionCode) {
                UpdateCheckResult.ForceUpdate(
                    UpdateInfo(changelog, downloadSource.path)
                )
            } else if (configStore.versionCode < config.currentVersion) {
                UpdateCheckResult.NewAvailable(
                    UpdateInfo(changelog, downloadSource.path)
                )
            } else {
                UpdateCheckResult.UpToDate.INSTANCE
            }
        } catch (_: Exception) {
            return UpdateCheckResult.UpToDate.INSTANCE
        }
    }
}
