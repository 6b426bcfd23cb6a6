/*
 * Types a flow that is both a SharedFlow to collect from and a FlowCollector to emit into. Besides
 * emit, it adds a non-suspending tryEmit that returns a boolean, a reset call and a getChannel
 * accessor.
 */
package app.core;

import kotlinx.coroutines.flow.SharedFlow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.channels.Channel;

import kotlin.Unit;

public interface StreamChannel<T> extends SharedFlow<T>, FlowCollector<T> {
    @Override
    Object emit(T value, Continuation<? super Unit> continuation);

    Channel getChannel();

    void reset();

    boolean tryEmit(T value);
}
