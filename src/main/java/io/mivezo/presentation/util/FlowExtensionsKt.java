/*
 * Wraps a flow in three steps. Each element is first mapped with the mapper. Upstream failures
 * then go to a retryWhen predicate block. Any error that still remains is handled by a catch block
 * that also receives the mapper.
 */
package io.mivezo.presentation.util;

import kotlinx.coroutines.flow.FlowKt__ErrorsKt;
import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;

import kotlinx.coroutines.flow.Flow;
import core.Mapper;
import core.ParameterChecks;

public final class FlowExtensionsKt {
    public static final FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 retryOnConnectivityException(Flow flow, Mapper mapper) {
        ParameterChecks.checkNotNullParameter(flow, "<this>");
        return new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(FlowKt__ErrorsKt.retryWhen(new FlowExtensionsKt$retryOnConnectivityException$$inlined$map$1(flow, mapper), new FlowExtensionsKt$retryOnConnectivityException$2(null)), new FlowExtensionsKt$retryOnConnectivityException$3(null, mapper));
    }
}
