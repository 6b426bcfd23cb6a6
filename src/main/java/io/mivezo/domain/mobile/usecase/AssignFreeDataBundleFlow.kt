/*
 * Narrows an untyped upstream flow to Bundle values, so collectors get a typed stream without
 * casting.
 */
package io.mivezo.domain.mobile.usecase

import app.core.UiState as DataBundleKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the upstream values that are bundles.
class AssignFreeDataBundleFlow(
    private val flow: Flow<Any?>
) : Flow<DataBundleKeys.Bundle> {

    override suspend fun collect(collector: FlowCollector<DataBundleKeys.Bundle>) =
        flow.collect {
            // Null values fail this type check and are dropped.
            if (it is DataBundleKeys.Bundle) {
                collector.emit(it)
            }
        }
}
