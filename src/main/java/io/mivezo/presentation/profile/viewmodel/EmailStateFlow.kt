/*
 * Forwards into the given collector every result that emitEmailState produces for one email,
 * through a cold flow built on each call.
 */
package io.mivezo.presentation.profile.viewmodel

import app.core.LoadResult2 as LoadResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

public suspend fun EmailViewModel.emailStateFlow(
    collector: FlowCollector<LoadResult>,
    email: String,
) {
    collector.emitAll(
        flow { emitEmailState(this, email) }
    )
}
