/*
 * Turns a Boolean-to-flow function into a collector block that re-emits the whole flow built for
 * each Boolean it receives.
 */
package io.mivezo.core.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

fun repeatOnRetryFlatMapBoolean(block: (Boolean) -> Flow<Unit>): suspend FlowCollector<Unit>.(Boolean) -> Unit {
    return {
        emitAll(block(it))
    }
}
