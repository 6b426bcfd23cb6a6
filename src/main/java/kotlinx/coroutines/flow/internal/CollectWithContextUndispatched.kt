package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Hands the collector to the operator's own flowCollect
public suspend fun <S, T> ChannelFlowOperator<S, T>.collectUndispatched(collector: FlowCollector<T>) {
    // No dispatch or context switch here; collection runs in the caller's context.
    flowCollect(collector)
}
