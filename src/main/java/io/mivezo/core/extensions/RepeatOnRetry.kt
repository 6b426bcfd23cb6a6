package io.mivezo.core.extensions

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Turns the channel into a flow that runs block once at the start and again for each element
 * (a retry request); flatMapLatest cancels the flow started for the previous one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> ReceiveChannel<*>.repeatOnRetry(block: () -> Flow<T>): Flow<T> =
    receiveAsFlow().onStart { emit(Unit) }.flatMapLatest { block() }
