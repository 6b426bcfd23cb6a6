/*
 * Builds a flow from a network observer's events that keeps only elements of one type. Each
 * matching element runs an onEach block, and an onStart block runs before any element arrives.
 */
package io.mivezo.presentation.wifi;

import kotlinx.coroutines.flow.FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import app.core.CameraPreconditions;
import core.NetworkObserver;
import core.ParameterChecks;
import core.Producer;

public final class NetworkConnectivityObserverKt {
    public static final ChannelFlowTransformLatest repeatOnAvailable(NetworkObserver networkObserver, Producer producer) {
        ParameterChecks.checkNotNullParameter(networkObserver, "<this>");
        // transformLatest runs the producer-based flatMapLatest block for each element and cancels
        // the block still running for the previous element when a new one arrives.
        return CameraPreconditions.transformLatest(new FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1(new NetworkConnectivityObserverKt$repeatOnAvailable$2(null), new FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1(new NetworkConnectivityObserverKt$repeatOnAvailable$1(null), new NetworkConnectivityObserverKt$repeatOnAvailable$$inlined$filterIsInstance$1(networkObserver.observe()))), new NetworkConnectivityObserverKt$repeatOnAvailable$$inlined$flatMapLatest$1(null, producer));
    }
}
