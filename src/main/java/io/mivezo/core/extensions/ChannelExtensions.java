/*
 * Turns a channel into a flow and wraps it so a starter block runs before the channel's elements
 * are collected. It then passes that flow and an object built around the caller's callback to
 * SerialUtils.transformLatest. Each overload builds its own starter and mapping objects, both
 * created with a null argument. Only the RetryBlock overload checks the channel for null.
 */
package io.mivezo.core.extensions;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.flow.FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import app.core.Flow3;
import app.core.Preconditions;
import app.core.RetryBlock;
import app.core.RetryTransform;
import app.core.SerialUtils;

public final class ChannelExtensions {
    public static final ChannelFlowTransformLatest repeatOnRetry(AbstractChannel channel, RetryBlock callback) {
        Preconditions.checkNotNullParameter(channel, "<this>");
        Flow3 flow = SerialUtils.asFlow(channel);
        ChannelExtensionsKt$repeatOnRetry$1 starter = new ChannelExtensionsKt$repeatOnRetry$1(null);
        return SerialUtils.transformLatest(new FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1(starter, flow), new ChannelExtensionsKt$repeatOnRetry$$inlined$flatMapLatest$1(null, callback));
    }

    public static final ChannelFlowTransformLatest repeatOnRetry(AbstractChannel channel, RetryTransform callback) {
        Flow3 flow = SerialUtils.asFlow(channel);
        ChannelExtensionsKt$repeatOnRetry$3 starter = new ChannelExtensionsKt$repeatOnRetry$3(null);
        return SerialUtils.transformLatest(new FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1(starter, flow), new ChannelExtensionsKt$repeatOnRetry$$inlined$flatMapLatest$2(null, callback));
    }
}
