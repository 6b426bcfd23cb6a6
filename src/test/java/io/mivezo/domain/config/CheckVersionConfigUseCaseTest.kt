/*
 * Checks CheckVersionConfigUseCase against a fixed VersionConfig, calling it with different
 * installed versions through AppConfig.
 */
package io.mivezo.domain.config

import app.core.AppConfig
import app.core.DownloadSource
import app.core.RemoteDataSource
import app.core.VersionConfig
import io.mivezo.domain.config.usecase.CheckVersionConfigUseCase
import io.mivezo.domain.config.usecase.UpdateCheckResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A blocked or too old version must update, an older one may, the latest is up to date. */
class CheckVersionConfigUseCaseTest {
    private val remote = object : RemoteDataSource {
        // The cases below fix the meaning of the values: latest 5, minimum 3, version 4 blocked.
        // Version 2 is under the minimum and 4 is blocked, so both must update. Version 3 may
        // update. Version 5 is up to date.
        override suspend fun fetchSummary() = VersionConfig(5, 3, intArrayOf(4), "Fixes", DownloadSource("https://example.org/app-5.apk"))
        override suspend fun fetchDetails(id: String) = Unit
    }

    /**
     * Runs the use case for one installed version and unwraps its Result, throwing on failure.
     */
    private fun check(version: Int) = runBlocking { CheckVersionConfigUseCase(AppConfig(version), remote)(Unit).getOrThrow() }

    @Test
    fun versions() {
        assertTrue(check(2) is UpdateCheckResult.ForceUpdate)
        assertTrue(check(4) is UpdateCheckResult.ForceUpdate)
        val update = check(3) as UpdateCheckResult.NewAvailable
        assertEquals("https://example.org/app-5.apk", update.updateInfo.downloadUrl)
        assertEquals(UpdateCheckResult.UpToDate.INSTANCE, check(5))
    }
}
