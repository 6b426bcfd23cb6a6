/*
 * Passes the input string to the remote data source's fetchDetails and ignores any return value;
 * exceptions are not caught here.
 */
package io.mivezo.domain.config.usecase

import app.core.RemoteDataSource
import io.mivezo.domain.core.usecase.UseCase

class UpdateFeatureFlagsUseCase(
    private val remoteConfig: RemoteDataSource,
) : UseCase<String, Unit>(null) {
    override suspend fun execute(input: String) {
        remoteConfig.fetchDetails(input)
    }
}
