/*
 * Turns a subclass's flow of outputs into a flow of UiState: createFlow values become Success, any
 * upstream exception becomes the transformer's state, and an overridable emit hook runs first on
 * collection, all moved onto the chosen context.
 */
package io.mivezo.domain.core.usecase

import app.core.AppDispatchers
import app.core.ThrowableTransformer
import app.core.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.CoroutineContext

public abstract class FlowUseCase<in I, O>(
    private val throwableTransformer: ThrowableTransformer = ThrowableTransformer { UiState.Error(it) },
    context: CoroutineContext? = null
) {
    private val triggers = MutableSharedFlow<UiState<O>>()
    private val context: CoroutineContext = context ?: AppDispatchers.default

    operator fun invoke(input: I): Flow<UiState<O>> {
        // Each invoke call builds a fresh createFlow, merged with the triggers shared flow.
        return merge(triggers, createFlow(input).map { UiState.Success(it) })
            .catch {
                emit(throwableTransformer.transform(it))
            }
            .onStart {
                // Because onStart sits above flowOn, this hook also runs on the use case's
                // context.
                emit()
            }.flowOn(context)
    }

    public abstract fun createFlow(input: I): Flow<O>

    // Runs when collection starts; emits nothing unless overridden.
    public open suspend fun FlowCollector<UiState<O>>.emit() = Unit
}
