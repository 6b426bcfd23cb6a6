/*
 * Turns a no-argument flow factory into a collector block that ignores its Unit argument and
 * re-emits the flow that block returns.
 */
package io.mivezo.core.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

fun repeatOnRetryFlatMapNoArg(block: () -> Flow<Unit>): suspend FlowCollector<Unit>.(Unit) -> Unit {
    return {
        emitAll(block())
    }
}
