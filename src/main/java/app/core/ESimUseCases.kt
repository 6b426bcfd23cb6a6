/*
 * Two use cases over PackageRepository: a flow of the user's eSIMs, and a one-shot lookup of a
 * purchased eSIM's activation code.
 */
package app.core

import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.mobile.model.ESim
import kotlinx.coroutines.flow.Flow

/** The user's eSIMs as the repository keeps them (cached rows first, then the server's). */
class GetESimsUseCase(
    private val repository: PackageRepository,
    throwableTransformer: ThrowableTransformer,
) : FlowUseCase<Unit, List<ESim>>(throwableTransformer) {
    /**
     * Returns the repository's flow unchanged; error mapping is left to the FlowUseCase base,
     * which is given throwableTransformer.
     */
    override fun createFlow(input: Unit): Flow<List<ESim>> = repository.getUserESims()
}

/** The activation code of a purchased eSIM (what its installation QR code holds), by its id. */
class GetESimActivationCodeUseCase(private val repository: PackageRepository) : UseCase<String, String>() {
    /**
     * The input string is the purchased eSIM's id and is passed straight to the repository.
     */
    override suspend fun execute(input: String): String = repository.getPurchasedESimActivationCode(input)
}
