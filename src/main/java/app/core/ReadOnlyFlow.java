/*
 * Read-only wrapper over a hot flow. Collection is passed straight to the wrapped source, and a
 * fuse request that changes buffering wraps this flow in a BufferedFlow.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class ReadOnlyFlow<T> implements HotFlow<T>, CancellableSource<T>, FusibleSource<T> {

    public final HotFlow<T> source;

    public ReadOnlyFlow(kotlinx.coroutines.flow.f source) {
        this.source = source;
    }

    // Without a buffer change there is nothing to fuse, so this flow is returned as is.
    @Override
    public final FlowSource<T> fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        // For example, fuse(ctx, 64, SUSPEND) or fuse(ctx, 0, DROP_OLDEST) both build a
        // BufferedFlow. Only capacity 0 or -3 together with SUSPEND returns this flow.
        return ((i == 0 || i == -3) && bufferOverflow == BufferOverflow.SUSPEND) ? this : new BufferedFlow(i, coroutineContext, bufferOverflow, this);
    }

    @Override
    public final Object collect(ValueCollector<? super T> collector, SuspendCallback<?> continuation) {
        return this.source.collect(collector, continuation);
    }
}
