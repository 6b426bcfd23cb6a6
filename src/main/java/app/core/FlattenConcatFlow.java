/*
 * Flattens a flow of flows. It collects the upstream with a flattenConcat inner collector, which
 * forwards each inner flow's items to the downstream collector in sequence.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowKt__MergeKt$flatMapConcat$$inlined$map$1;
import kotlinx.coroutines.flow.FlowKt__MergeKt$flattenConcat$1$1;

public final class FlattenConcatFlow implements Flow2 {
    public final Flow2 upstream;

    public FlattenConcatFlow(FlowKt__MergeKt$flatMapConcat$$inlined$map$1 source) {
        super();
        this.upstream = source;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {

        FlowKt__MergeKt$flattenConcat$1$1 flowCollector2 = new FlowKt__MergeKt$flattenConcat$1$1(flowCollector);

        Object collector = this.upstream.collect(flowCollector2, continuation);

        // A suspension marker is passed back to the caller unchanged; any other completed result
        // is replaced by Unit.
        if(collector == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collector;
        }
        return Unit.INSTANCE;
    }
}
