/*
 * A use case with no input that forwards every execution to the repository's connection lookup and
 * returns its result unchanged.
 */
package app.core

import io.mivezo.domain.core.usecase.UseCase

/** The network the device is on, as the network service reports it. */
class ConnectionInfoUseCase(private val repository: NetworkAccessRepository) : UseCase<Unit, NetworkConnectionResult>() {
    override suspend fun execute(input: Unit) = repository.getNetworkConnectionInfo()
}
