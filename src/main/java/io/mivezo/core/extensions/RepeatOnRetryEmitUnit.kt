/*
 * Defines a reusable flow-collector block that emits one Unit each time it runs.
 */
package io.mivezo.core.extensions

import kotlinx.coroutines.flow.FlowCollector

internal val repeatOnRetryEmitUnit: suspend FlowCollector<Unit>.() -> Unit = {
    emit(Unit)
}
