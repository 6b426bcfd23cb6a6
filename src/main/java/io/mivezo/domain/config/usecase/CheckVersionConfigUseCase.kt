package io.mivezo.domain.config.usecase

import app.core.ConfigStore
import app.core.RemoteDataSource
import io.mivezo.domain.config.model.UpdateInfo
import io.mivezo.domain.core.usecase.UseCase

class CheckVersionConfigUseCase(
    private val configStore: ConfigStore,
    private val remoteConfig: RemoteDataSource,
) : UseCase<Unit, UpdateCheckResult>(null) {

    override suspend fun execute(input: Unit): UpdateCheckResult {
        // A failed fetch reports UpToDate instead of throwing, so no update prompt appears.
        val config = try {
            remoteConfig.fetchSummary()
        } catch (_: Exception) {
            return UpdateCheckResult.UpToDate
        }

        // A null blockedVersions list means no version is blocked.
        val isBlocked = config.blockedVersions?.contains(configStore.version) == true
        val downloadSource = config.downloadSource
        val changelog = config.changelog

        // Failures while comparing versions or reading the download URL also fall back to
        // UpToDate.
        return try {
            // Blocked versions and versions below the supported minimum must update
            return if (isBlocked || config.minimumSupportedVersion > configStore.version) {
                UpdateCheckResult.ForceUpdate(
                    UpdateInfo(changelog, downloadSource.url)
                )
            } else if (configStore.version < config.latestVersion) {
                UpdateCheckResult.NewAvailable(
                    UpdateInfo(changelog, downloadSource.url)
                )
            } else {
                UpdateCheckResult.UpToDate
            }
        } catch (_: Exception) {
            return UpdateCheckResult.UpToDate
        }
    }
}
