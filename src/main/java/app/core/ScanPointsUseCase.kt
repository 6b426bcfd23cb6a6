/*
 * Exposes the repository's user-data Flow as a FlowUseCase with Unit input. throwableTransformer
 * is handed straight to the base class.
 */
package app.core

import io.mivezo.domain.core.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow

/** The user's points and leaderboard position, from the server or else as last stored (ScanForPointsViewModel's user). */
class ScanPointsUseCase(
    private val repository: ScanForPointsDataSource,
    throwableTransformer: ThrowableTransformer,
) : FlowUseCase<Unit, UserDisplayData>(throwableTransformer) {
    override fun createFlow(input: Unit): Flow<UserDisplayData> = repository.getUserData()
}
