/*
 * Defines a reusable flow-collector block that emits one false each time it runs.
 */
package io.mivezo.core.extensions

import kotlinx.coroutines.flow.FlowCollector

internal val repeatOnRetryEmitFalse: suspend FlowCollector<Boolean>.() -> Unit = {
    emit(false)
}
