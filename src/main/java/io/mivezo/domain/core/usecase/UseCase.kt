/*
 * Runs execute for an input on a background context through runOnBackground, returning its Result;
 * a null context falls back to AppDispatchers.default.
 */
package io.mivezo.domain.core.usecase

import app.core.AppDispatchers
import io.mivezo.core.coroutines.runOnBackground
import kotlin.coroutines.CoroutineContext

public abstract class UseCase<in I, O>(
    context: CoroutineContext? = null
) {
    private val context: CoroutineContext = context ?: AppDispatchers.default

    public suspend operator fun invoke(input: I): Result<O> {
        return runOnBackground(context) {
            execute(input)
        }
    }

    public abstract suspend fun execute(input: I): O
}
