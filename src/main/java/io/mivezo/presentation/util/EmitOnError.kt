/*
 * Emits the state onError builds from a throwable into the receiving collector.
 */
package io.mivezo.presentation.util

import app.core.UiState as DataBundleKeys
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataBundleKeys<Any?>>.emitOnError(
    e: Throwable,
    onError: (Throwable) -> DataBundleKeys<Any?>,
) {
    emit(onError(e))
}
